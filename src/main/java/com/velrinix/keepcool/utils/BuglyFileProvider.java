/*
 * Empty subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package com.velrinix.keepcool.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
