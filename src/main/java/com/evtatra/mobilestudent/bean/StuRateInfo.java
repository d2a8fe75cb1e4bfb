/*
 * Holds a student's five rating scores for a teacher, the average score and the time the rating
 * was made. It is Serializable with a fixed serialVersionUID, so it can be passed as a
 * Serializable extra. avgScore is taken as delivered; nothing here computes it from the five
 * scores.
 */
package com.evtatra.mobilestudent.bean;

import java.io.Serializable;

/**
 * 学生对老师的课堂评价（getStuRateInfo），stuScoreId 为空表示尚未评价
 */
public class StuRateInfo implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable while the fields remain compatible; change it
     * when an edit to the fields breaks old data.
     */
    private static final long serialVersionUID = 1L;
    private String stuScoreId;
    private float teachingAttitudeScore;// 教学态度
    private float teachingMethodScore;// 教学方法
    private float professionalSkillsScore;// 专业技能
    private float classroomPerformanceScore;// 课堂表现
    private float teachingEffectivenessScore;// 教学效果
    private String createTime;// yyyy-MM-dd HH:mm:ss
    private float avgScore;// 平均分

    public String getStuScoreId() {
        return stuScoreId;
    }

    public float getTeachingAttitudeScore() {
        return teachingAttitudeScore;
    }

    public float getTeachingMethodScore() {
        return teachingMethodScore;
    }

    public float getProfessionalSkillsScore() {
        return professionalSkillsScore;
    }

    public float getClassroomPerformanceScore() {
        return classroomPerformanceScore;
    }

    public float getTeachingEffectivenessScore() {
        return teachingEffectivenessScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getAvgScore() {
        return avgScore;
    }
}
