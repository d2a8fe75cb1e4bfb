// Stand-in for model.UiConfig (UpdateAppUtils 2.x, not served): the style of the update dialog. The
// stand-in dialog has one plain style; the values are only kept.
package model;

public class UiConfig {

    private String uiType = "SIMPLE";
    private int customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
