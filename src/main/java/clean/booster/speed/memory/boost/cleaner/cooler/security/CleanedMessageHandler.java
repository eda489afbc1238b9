/*
 * Turns a cleaned size into the result text. The count in msg.obj is adjusted by
 * MemoryManager.estimateMemory, formatted by SizeFormatter and placed into the cleaned string
 * resource. The part between the parentheses is coloured, the parentheses are removed, and the
 * activity shows the result.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import clean.booster.speed.memory.custom.applist.MemoryManager;
import clean.booster.speed.memory.utility.SizeFormatter;

class CleanedMessageHandler extends Handler {
    final ActivityBoostShortCut activity;

    CleanedMessageHandler(ActivityBoostShortCut activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be non-null, and its toString must parse as a decimal long.
        String memoryStr = msg.obj.toString();
        long memory = Long.valueOf(memoryStr);
        memory = MemoryManager
                .estimateMemory(memory, activity);
        String memInfo = SizeFormatter.format(memory);
        String content = activity.getString(
                R.string.cleaned,
                memInfo);
        int spanStart = content
                .indexOf("(") + 1;
        int spanEnd = content.indexOf(")");
        SpannableStringBuilder builder = new SpannableStringBuilder(
                content);
        ForegroundColorSpan span = new ForegroundColorSpan(
                activity.getResources()
                        .getColor(
                                R.color.one_tap_memory_color));
        // For "Freed (5 MB)": spanStart 7 and spanEnd 11, so the span covers "5 MB".
        builder.setSpan(span, spanStart,
                spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int closeIndex = content.indexOf(")");
        // Both deletes run only when "(" and ")" appear after index 0; otherwise the text keeps
        // its parentheses.
        if (spanStart > 1
                && closeIndex > 1) {
            // Removing "(" moves the span that is already set left along with the text, so the
            // span still covers the size.
            builder.delete(spanStart - 1,
                    spanStart);
            // The first delete shifted the text left by one, so ")" now sits at closeIndex - 1. The
            // result is "Freed 5 MB".
            builder.delete(closeIndex - 1,
                    closeIndex);
        }
        activity.showBoostMessage(builder);

    }

}
