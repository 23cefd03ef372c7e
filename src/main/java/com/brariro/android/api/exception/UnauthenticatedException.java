/*
 * Marks a 401 answer; it carries no message, so callers recognise it by its type.
 */
package com.brariro.android.api.exception;

import java.io.IOException;

public class UnauthenticatedException extends IOException {
}
