/*
 * Logs a message at info level together with the stack frame of whoever called into this logger.
 * The tag is built from that frame's class name, and the text is a bordered block holding the
 * time, simple class name, method, file and line. logCaller walks the current thread's stack to
 * skip frames belonging to this class. logCallerSilent goes through the same walk but returns
 * before writing.
 */
package app.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clase para implementar un CallerLogger con formato mucho mas legible. Dicho CallerLogger debe ser invocado a través de
 * los métodos "logCaller..".
 */

public final class CallerLogger {

  /**
   * Builds the block for one frame: a dashed line, the local time as yyyy-MM-dd HH:mm:ss,
   * SimpleClass.method (File:line), the message after ||==>, and another dashed line.
   */
  public static String formatLogEntry(String message, StackTraceElement stackTraceElement) {
    String stringDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    StringBuilder sb = new StringBuilder();
    sb.append("\n");
    sb.append("-------------------------------------------------------");
    sb.append("\n");
    sb.append("|").append(stringDate).append("\n");
    String className = stackTraceElement.getClassName();
    if (className == null) className = "";
    sb.append("|").append(className.substring(className.lastIndexOf(".") + 1));
    sb.append(".").append(stackTraceElement.getMethodName());
    sb.append("  (").append(stackTraceElement.getFileName());
    sb.append(":").append(stackTraceElement.getLineNumber()).append(")");
    sb.append("\n");
    sb.append("||==>").append(message);
    sb.append("\n");
    sb.append("-------------------------------------------------------");
    sb.append("\n");
    return sb.toString();
  }

  public static void logCaller(String message, boolean omitLog) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    // Index just before the first frame outside this class, or -1 when there is none
    int indexOfFirstFilterClassName = -1;
    // If every scanned frame is CallerLogger, the index stays -1 and the element logged is the one at
    // index 0.
    for (int index = 2; index < stackTraceElements.length; index++) {
      // The first frame from index 2 on whose class is not CallerLogger is treated as the caller.
      if (!stackTraceElements[index].getClassName().equals(CallerLogger.class.getName())) {
        indexOfFirstFilterClassName = index - 1;
        break;
      }
    }
    // With max at 1, the loop below logs only the frame at indexOfFirstFilterClassName + 1. For
    // example, if frames 2 and 3 are CallerLogger and frame 4 is the caller, the index is 3 and
    // frame 4 is logged.
    int max = 1;
    if (indexOfFirstFilterClassName + max > stackTraceElements.length) {
      max = (stackTraceElements.length - indexOfFirstFilterClassName - 1);
    }
    for (int index = max; index > 0; index--) {
      if ((index + indexOfFirstFilterClassName) < stackTraceElements.length) {
        StackTraceElement ste = stackTraceElements[index + indexOfFirstFilterClassName];
        String className = ste.getClassName();
        String[] classNamesArr = null;
        String tagType = "";
        if (className != null) {
          // The tag type is the third dot-separated part of the name, so
          // app.diary.listeners.DiaryPollObserver gives Tag_listeners_DiaryPollObserver. Two or
          // fewer parts leave it empty.
          classNamesArr = className.split("\\.");
          if (classNamesArr.length > 2) {
            tagType = classNamesArr[2];
          }
        }

        String tagName = ste.getClassName();
        if (tagName == null) {
          tagName = "";
        } else {
          tagName = tagName.substring(tagName.lastIndexOf(".") + 1);
        }

        String tag = "Tag_" + tagType + "_" + tagName;
        // The flag is checked only after the tag is built, so a silent call still walks the stack
        // but writes nothing.
        if (omitLog) {
          return;
        }
        Log.i(tag, formatLogEntry(message, ste));
      }
    }
  }

  public static void logCallerSilent(String message) {
    logCaller(message, true);
  }
}
