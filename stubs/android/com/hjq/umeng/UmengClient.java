// Stand-in for com.hjq.umeng.UmengClient (AndroidProject template module wrapping Umeng analytics, not
// published): no analytics service here; it only remembers that it was initialised.
package com.hjq.umeng;

import android.app.Application;

public final class UmengClient {

    private static Application sApplication;

    private UmengClient() {}

    public static void init(Application application) {
        sApplication = application;
    }
}
