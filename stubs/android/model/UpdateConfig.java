// Stand-in for model.UpdateConfig (UpdateAppUtils 2.x, not served): options of an update. force hides
// the cancel button of the update dialog; needCheckMd5 makes it compare the APK's signature with the
// app's. The other values are only kept.
package model;

public class UpdateConfig {

    private boolean checkWifi;
    private boolean force;
    private boolean needCheckMd5;
    private int downloadBy = 257;
    private int notifyImgRes;
    private boolean showNotification = true;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean getNeedCheckMd5() {
        return needCheckMd5;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setDownloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
