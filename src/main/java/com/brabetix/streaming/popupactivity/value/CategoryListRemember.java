package com.brabetix.streaming.popupactivity.value;

import java.io.Serializable;

/**
 * The session's remembered category-list choice. The session only clears it and copies it between
 * sessions.
 */
public final class CategoryListRemember implements Serializable {
}
