package com.quaveren.sxvideoengine.log;

import android.os.Build;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DebugTree extends Timber.DebugTree {
    private static final int MAX_TAG_LENGTH = 23;

    @Nullable
    @Override
    public String createStackElementTag(@NotNull StackTraceElement element) {
        String tag = super.createStackElementTag(element);
        String customTag = "[VESdk] " + tag;
        // Example: a 20-character class tag becomes 28 characters with the prefix and is cut to
        // its first 23 on those versions.
        if ((customTag.length() > MAX_TAG_LENGTH) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
            customTag = customTag.substring(0, MAX_TAG_LENGTH);
        }

        return customTag;
    }
}
