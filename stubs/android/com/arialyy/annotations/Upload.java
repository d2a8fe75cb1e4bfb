// Stand-in for com.arialyy.annotations.Upload (Aria 3.x annotations; the served 3.8.16 has other
// class names): marks a listener's upload callbacks. Aria's annotation processor turned them into the
// checked-in X$$UploadListenerProxy classes, which the stand-in Aria calls.
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Upload {

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface onTaskComplete {
        String[] value() default {};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface onTaskFail {
        String[] value() default {};
    }
}
