// Stand-in for Mojang's LogUtils: hands on to slf4j with the calling class's logger.
package com.mojang.logging;

import org.slf4j.*;

public final class LogUtils {
    private LogUtils() {}
    public static Logger getLogger() { return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass()); }
}
