/*
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker): one picked image.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File name shown in the picker. */
    public String name;
    /** Absolute path of the image file. */
    public String path;
}
