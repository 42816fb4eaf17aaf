/*
 * Stand-in for easypermissions' AfterPermissionGranted (pub.devrel.easypermissions): marks a
 * no-argument method that EasyPermissions runs again once every permission of the request code
 * (the annotation's value) has been granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
