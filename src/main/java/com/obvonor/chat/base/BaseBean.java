package com.obvonor.chat.base;

import java.io.Serializable;

/**
 * Superclass of the beans: they are passed in Intent extras. No static fields, since GsonHolder
 * excludes only protected fields.
 */
public class BaseBean implements Serializable {
}
