// Stand-in for RongCloud IMLib 5.x (io.rong.imlib.MessageTag), not served by this registry.
// The object name and storage flags of a message class. ISPERSISTED: the message is kept in
// its conversation's history; ISCOUNTED: it is kept and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default NONE;
}
