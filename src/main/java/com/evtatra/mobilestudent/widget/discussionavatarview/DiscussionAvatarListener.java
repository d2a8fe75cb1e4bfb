/*
 * Callback pair invoked once as an avatar animation begins and once as it finishes.
 */
package com.evtatra.mobilestudent.widget.discussionavatarview;

public interface DiscussionAvatarListener {
    void onAnimationStart();

    void onAnimationEnd();

}
