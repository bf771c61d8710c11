/*
 * Collects static helpers for the game UI: dp and screen-tier scaling, time and number formatting,
 * color-tag conversion, bitmap recycling, hit tests, clipboard access, and shared Paint objects
 * and animation bitmaps built on first use. Many helpers read GameActivity.instance for resources
 * and strings and ScreenConfig.sizeTier for scaling, so both must be set before those helpers are
 * called. Cached Paints and bitmap arrays are built once and reused, so values fixed when they are
 * built, such as text size, do not follow later tier changes.
 */
package com.belleria.war2victory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.protocol.login.ServerTime;
import com.belleria.war2victory.protocol.message.GroupEntry;
import com.belleria.war2victory.protocol.message.GroupInfo;
import com.belleria.war2victory.protocol.message.GroupListMessage;
import com.belleria.war2victory.game.state.ScheduleEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UiUtils {
    /**
     * Pattern begins with a colon, so output looks like ":05:09" for five minutes and nine
     * seconds.
     */
    public static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat(":mm:ss");
    /**
     * Shared by every formatSeconds call and returned directly, so each call overwrites the text
     * an earlier call returned.
     */
    private static final StringBuffer timeBuffer = new StringBuffer();
    private static Bitmap[] animBitmapsA;
    private static Bitmap[] animBitmapsB;
    private static Paint cyanTextPaint;
    private static Paint dimPaint;
    private static Paint grayPaint;
    private static Paint whiteTextPaint;

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * GameActivity.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final AnimationDrawable createAnimation(int[] resourceIds) {
        // Each resource becomes a 100 ms frame, and setOneShot(false) makes the sequence loop.
        AnimationDrawable drawable = new AnimationDrawable();
        for (int i = 0; i < resourceIds.length; i++) {
            drawable.addFrame(GameActivity.instance.getResources().getDrawable(resourceIds[i]),
                    100);
        }
        drawable.setOneShot(false);
        return drawable;
    }

    public static final CharSequence formatSeconds(int totalSeconds) {
        timeBuffer.delete(0, timeBuffer.length());
        // Zero and negative totals print "00:00:00". Each field is padded to two digits, and hours
        // are not capped, so 360000 gives "100:00:00". For 3725: hours 1, then 125 / 60 gives
        // minutes 2 and 125 % 60 gives seconds 5, making "01:02:05".
        if (totalSeconds > 0) {
            int hours = totalSeconds / 3600;
            if (hours <= 9) {
                timeBuffer.append('0');
            }
            timeBuffer.append(hours);
            timeBuffer.append(':');

            int minutes = (totalSeconds % 3600) / 60;
            if (minutes <= 9) {
                timeBuffer.append('0');
            }
            timeBuffer.append(minutes);
            timeBuffer.append(':');

            int seconds = (totalSeconds % 3600) % 60;
            if (seconds <= 9) {
                timeBuffer.append('0');
            }
            timeBuffer.append(seconds);
        } else {
            timeBuffer.append("00:00:00");
        }

        return timeBuffer;
    }

    /**
     * Gives the same result as formatHmsClock for the same input.
     */
    public static String formatHms(long milliseconds) {
        return formatHmsClock(milliseconds);
    }

    /**
     * Turns #c1, #c2 and #c3 into font opening tags with fixed colors, #e into a closing font tag
     * and #b into a line break, producing HTML-style markup.
     */
    public static String replaceColorTags(String text) {
        Matcher matcher = Pattern.compile("#c1").matcher(text);
        text = matcher.replaceAll("<font color=0xffcc00>");
        matcher = Pattern.compile("#c2").matcher(text);
        text = matcher.replaceAll("<font color=0xff99ff>");
        matcher = Pattern.compile("#c3").matcher(text);
        text = matcher.replaceAll("<font color=0x99ff00>");
        matcher = Pattern.compile("#e").matcher(text);
        text = matcher.replaceAll("</font>");
        matcher = Pattern.compile("#b").matcher(text);
        return matcher.replaceAll("<br>");
    }

    /**
     * Skips null bitmaps and bitmaps that are already recycled, so it can be called more than once
     * on the same bitmap.
     */
    public static final void recycleBitmap(Bitmap bitmap) {
        if ((bitmap != null) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Finds a group whose type equals the entry's kind and, inside it, an entry whose id equals
     * the entry's level, then subtracts that entry's value from the total held by the object
     * NetworkManager returns for code 1005. The search stops at the first match, and nothing
     * changes when no pair matches.
     */
    public static void removeCityItem(ScheduleEntry scheduleEntry) {
        GroupListMessage groupListMessage = (GroupListMessage) NetworkManager.getInstance().createRequest(8020);
        for (int i = 0; i < groupListMessage.groups.size(); i++) {
            GroupInfo groupInfo = (GroupInfo) groupListMessage.groups.get(i);
            if (groupInfo.type != scheduleEntry.kind) {
                continue;
            }
            for (int j = 0; j < groupInfo.entries.size(); j++) {
                GroupEntry groupEntry = (GroupEntry) groupInfo.entries.get(j);
                if (groupEntry.id == scheduleEntry.level) {
                    ((CityActionHandler) NetworkManager.getInstance().createRequest(1005))
                            .addToTotal(-groupEntry.value);
                    return;
                }
            }
        }
    }

    public static final void recycleBitmaps(Bitmap[] bitmaps) {
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if ((bitmap != null) && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    public static boolean intersectsRect(float x, float y, float width, float height,
                                         float right, float bottom) {
        // True when the box at (x, y) of size width by height touches the area from (0, 0) to
        // (right, bottom), edges included; x = -10 with width 20 still overlaps because -10 + 20
        // >= 0.
        return (x + width >= 0.0f) && (y + height >= 0.0f) && (x <= 0.0f + right)
                && (y <= 0.0f + bottom);
    }

    public static boolean isInsideRect(int x, int y, int left, int top, int right, int bottom) {
        // The last two arguments are added to left and top, so they work as width and height.
        // Bounds are exclusive: with left 10 and right 20, only x from 11 to 29 passes.
        return (x > left) && (x < left + right) && (y > top) && (y < top + bottom);
    }

    public static Bitmap getBuildingBitmap(int index) {
        // Takes the resource id at this index in BuildingResources.buildingIds and loads it in the
        // building image category.
        return ImageLoader.loadImage(BuildingResources.buildingIds[index],
                ImageCategory.building);
    }

    public static Paint getDimPaint() {
        if (dimPaint == null) {
            dimPaint = new Paint();
            dimPaint.setAntiAlias(true);
            ColorMatrix colorMatrix = new ColorMatrix();
            // Row-major 4x5 ColorMatrix: red, green and blue are halved, blue also gains 20, and
            // alpha passes through unchanged, which darkens the image with a slight blue tint.
            colorMatrix.set(new float[]{0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 20.0f, 0.0f, 0.0f, 0.0f, 1.0f,
                    0.0f});
            dimPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        return dimPaint;
    }

    public static String formatHmsClock(long milliseconds) {
        String result = null;
        // Non-positive input gives "00:00:00". Milliseconds are truncated to whole seconds, so 999
        // ms also shows zero. For 3725000 ms: 3725 s gives seconds 5, minutes 62 % 60 = 2 and
        // hours 1, making "01:02:05".
        if (milliseconds <= 0) {
            result = "00:00:00";
        } else {
            milliseconds = milliseconds / 1000;
            int totalSeconds = (int) (milliseconds % 60);
            int totalMinutes = (int) (milliseconds / 60 % 60);
            int totalHours = (int) (milliseconds / 60 / 60);

            result = (totalHours < 10 ? "0" : "") + totalHours + ":"
                    + (totalMinutes < 10 ? "0" : "") + totalMinutes + ":"
                    + (totalSeconds < 10 ? "0" : "") + totalSeconds;
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(String text) {
        // android.content.ClipboardManager and ClipData exist only from API 11, so older versions
        // use android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) GameActivity.instance
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("war2copy", text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipManager = (android.text.ClipboardManager) GameActivity.instance
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipManager.setText(text);
        }
    }

    public static int getFrameWidth(int index) {
        // animOffsets holds one pair per index; this reads the even slot, getFrameHeight reads the
        // odd one, and both are scaled for the tier.
        return scaleForScreen(BuildingResources.animOffsets[index * 2]);
    }

    /**
     * Expects "#RRGGBB": the first character is skipped and the next six are read as hex pairs, so
     * "#ff8000" gives 255, 128, 0. Shorter strings throw StringIndexOutOfBoundsException and
     * non-hex text throws NumberFormatException.
     */
    public static int parseColor(String value) {
        int red = Integer.parseInt(value.substring(1, 3), 16);
        int green = Integer.parseInt(value.substring(3, 5), 16);
        int blue = Integer.parseInt(value.substring(5, 7), 16);
        return Color.rgb(red, green, blue);
    }

    public static Paint getWhiteTextPaint() {
        if (whiteTextPaint == null) {
            whiteTextPaint = new Paint();
            whiteTextPaint.setAntiAlias(true);
            whiteTextPaint.setTextAlign(Paint.Align.CENTER);
            whiteTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            // Text size comes from the tier in effect when this Paint is first built.
            whiteTextPaint.setTextSize(getTextSize());
            whiteTextPaint.setColor(Color.WHITE);
        }
        return whiteTextPaint;
    }

    public static String formatDateTime(long milliseconds) {
        String result = null;
        // Shifts the time by serverTick from the object NetworkManager returns for code 1, so the
        // zero check below tests the shifted value.
        milliseconds += ((ServerTime) NetworkManager.getInstance().createRequest(1)).serverTick;

        if (milliseconds <= 0) {
            result = "00:00:00";
        } else {
            Time time = new Time("GMT+00:00");
            time.set(milliseconds);
            // Only seconds and minutes are zero-padded. Month gets +1 because Time.month counts
            // from 0, and day and hour print without padding.
            String second = time.second < 10 ? "0" + time.second : (time.second + "");
            String minute = time.minute < 10 ? "0" + time.minute : (time.minute + "");
            result = time.year + "-" + (time.month + 1) + "-" + time.monthDay + " " + time.hour
                    + ":" + minute + ":" + second;
        }
        return result;
    }

    public static int getFrameHeight(int index) {
        return scaleForScreen(BuildingResources.animOffsets[index * 2 + 1]);
    }

    public static int parseIntSafe(String value) {
        int result = 0;
        // Strips leading zeros before parsing: "007" becomes "7", while "000" becomes empty and
        // returns 0, as do null and "". Text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        if ((value != null) && (value.length() > 0)) {
            int index = 0;

            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) != '0') {
                    break;
                }
                index++;
            }
            if (index != 0) {
                value = value.substring(index, value.length());
            }
            if (value.length() > 0) {
                result = Integer.valueOf(value);
            }
        }
        return result;
    }

    public static Paint getCyanTextPaint() {
        if (cyanTextPaint == null) {
            cyanTextPaint = new Paint();
            cyanTextPaint.setAntiAlias(true);
            cyanTextPaint.setTextAlign(Paint.Align.CENTER);
            cyanTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            cyanTextPaint.setTextSize(getTextSize());
            cyanTextPaint.setColor(Color.rgb(0x66, 0xff, 0xff));
        }
        return cyanTextPaint;
    }

    public static String formatDateCompact(long milliseconds) {
        String result = null;
        if (milliseconds <= 0) {
            result = "00:00:00";
        } else {
            // Formats in GMT whatever the device time zone, as one run of digits with no
            // separators; non-positive input returns "00:00:00" instead.
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+00:00"));
            calendar.setTimeInMillis(milliseconds);
            result = DateFormat.format("yyyyMMddkkmmss", calendar).toString();
        }
        return result;
    }

    public static int getScaledMarginX() {
        // Scales BuildingResources.baseHeight for the current tier.
        return scaleForScreen(BuildingResources.baseHeight);
    }

    public static int getSlotX(int index) {
        // Reads the even slot of this index's pair in buildingOffsetsY; getSlotY reads the odd
        // slot.
        return scaleForScreen(BuildingResources.buildingOffsetsY[index * 2]);
    }

    public static String formatDate(long time) {
        String result = null;
        if (time <= 0) {
            result = "00:00:00";
        } else {
            // Formats the date in GMT as year-month-day; non-positive input returns "00:00:00".
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+00:00"));
            calendar.setTimeInMillis(time);
            result = DateFormat.format("yyyy-MM-dd", calendar).toString();
        }
        return result;
    }

    public static int getSlotY(int index) {
        return scaleForScreen(BuildingResources.buildingOffsetsY[index * 2 + 1]);
    }

    public static String formatRemaining(long remainingTime) {
        String result = null;
        // Picks a unit by size and truncates the count: 5,400,000 ms, which is 90 minutes, falls
        // in the hour branch and shows 1, and anything under a minute shows 0 minutes.
        if (remainingTime <= 0) {
            result = GameActivity.instance.getString(StringIds.durationNone);
        } else if (remainingTime < 60 * 60 * 1000) {
            String template = GameActivity.instance.getString(StringIds.durationMinutes);
            result = String.format(template, remainingTime / 1000 / 60);
        } else if (remainingTime < 24 * 60 * 60 * 1000) {
            String template = GameActivity.instance.getString(StringIds.durationHours);
            result = String.format(template, remainingTime / 1000 / 60 / 60);
        } else {
            String template = GameActivity.instance.getString(StringIds.durationDays);
            result = String.format(template, remainingTime / 1000 / 60 / 60 / 24);
        }
        return result;
    }

    public static Bitmap[] getAnimBitmapsA() {
        if (animBitmapsA == null) {
            // Loaded once from BuildingResources.destroyOkSounds as anim images and then reused;
            // getAnimBitmapsB does the same with buildOkSounds.
            animBitmapsA = ImageLoader.loadImages(BuildingResources.destroyOkSounds,
                    ImageCategory.anim);
        }
        return animBitmapsA;
    }

    public static int getOffsetX(int index) {
        // Even slot of this index's pair in buildingWidths; getOffsetY reads the odd slot.
        return scaleForScreen(BuildingResources.buildingWidths[index * 2]);
    }

    public static String formatCountdown(long remainingTime) {
        String result = null;
        // A day or more uses the days template with whole days. Less than a day shows unpadded
        // hours and two-digit minutes: 5,400,000 ms is 90 minutes and gives "1:30", and under a
        // minute gives "0:00".
        if (remainingTime <= 0) {
            result = GameActivity.instance.getString(StringIds.countdownNone);
        } else if (remainingTime >= 24 * 60 * 60 * 1000) {
            String template = GameActivity.instance.getString(StringIds.countdownDays);
            result = String.format(template, (int) (remainingTime / 24 / 60 / 60 / 1000));
        } else {
            remainingTime = remainingTime / 1000 / 60;
            int minutes = (int) (remainingTime % 60);
            int hours = (int) (remainingTime / 60);
            result = hours + ":" + (minutes < 10 ? "0" : "") + minutes;
        }
        return result;
    }

    public static Bitmap[] getAnimBitmapsB() {
        if (animBitmapsB == null) {
            animBitmapsB = ImageLoader.loadImages(BuildingResources.buildOkSounds,
                    ImageCategory.anim);
        }
        return animBitmapsB;
    }

    private static float getTextSize() {
        // Throws NullPointerException if ScreenConfig.sizeTier was never set. hd gives 40, md 30,
        // ld 18 and any other tier 16.
        if (ScreenConfig.sizeTier.equalsIgnoreCase("hd")) {
            return 40.0f;
        } else if (ScreenConfig.sizeTier.equalsIgnoreCase("md")) {
            return 30.0f;
        } else if (ScreenConfig.sizeTier.equalsIgnoreCase("ld")) {
            return 18.0f;
        }
        return 16.0f;
    }

    public static int getOffsetY(int index) {
        return scaleForScreen(BuildingResources.buildingWidths[index * 2 + 1]);
    }

    public static String formatNumber(long number) {
        // Uses the default locale's grouping separator, so 1234567 prints as "1,234,567" where
        // that separator is a comma.
        return String.format("%1$,d", number);
    }

    public static int getAnchorX(int aIndex) {
        // Even slot of this index's pair in buildingOffsetsX; getAnchorY reads the odd slot.
        return scaleForScreen(BuildingResources.buildingOffsetsX[aIndex * 2]);
    }

    public static String formatMinutesAgo(long timeInMillis) {
        // Counts whole minutes since the given time; a time in the future gives a negative count.
        int minutes = (int) ((System.currentTimeMillis() - timeInMillis) / 1000 / 60);
        return String.format(GameActivity.instance.getString(StringIds.durationMinutes), minutes);
    }

    public static int getAnchorY(int aIndex) {
        return scaleForScreen(BuildingResources.buildingOffsetsX[aIndex * 2 + 1]);
    }

    public static String formatAbbreviated(long value) {
        final StringBuilder builder = new StringBuilder();
        // Writes the sign first, then formats the absolute value.
        if (value < 0) {
            builder.append("-");
        }
        value = (long) Math.abs(value);
        if (value < 100000) {
            builder.append(formatNumber(value));
        } else if (value < 100000000) {
            // Between 100,000 and 100,000,000 the value is shown in millions, using the float's
            // text cut to four characters, which truncates rather than rounds. 2,345,678 gives
            // "2.345678" and then "2.34M", 150,000 gives "0.15M", and 100,000 gives "0.1", which
            // is under four characters and is kept whole as "0.1M".
            String millionStr = String.valueOf(value / 1000000.0f);
            int end = millionStr.length();
            if (end >= 4) {
                builder.append(millionStr.substring(0, 4) + "M");
            } else {
                builder.append(millionStr.substring(0, end) + "M");
            }
        } else {
            // From 100,000,000 up, whole millions are used: 250,000,000 gives "250M".
            builder.append(String.valueOf(value / 1000000) + "M");
        }

        return builder.toString();
    }

    public static int scaleForScreen(int value) {
        // hd keeps the value as given; md divides by 1.5, ld by 3 and any other tier by 4, each
        // truncated, so 280 becomes 186, 93 or 70.
        if (!ScreenConfig.sizeTier.equalsIgnoreCase("hd")) {
            if (ScreenConfig.sizeTier.equalsIgnoreCase("md")) {
                value = (int) (value / 1.5f);
            } else if (ScreenConfig.sizeTier.equalsIgnoreCase("ld")) {
                value = (int) (value / 3.0f);
            } else {
                value = (int) (value / 4.0f);
            }
        }
        return value;
    }

    public static Paint getGrayPaint() {
        if(grayPaint ==null) {            
            grayPaint= new Paint();
            grayPaint.setAntiAlias(true);
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 renders drawing through this Paint in grayscale; the Paint is built
            // once and shared.
            colorMatrix.setSaturation(0.0f);
            ColorMatrixColorFilter colorMatrixColorFilter=new 
                    ColorMatrixColorFilter(colorMatrix);
            grayPaint.setColorFilter(colorMatrixColorFilter);
        }
        return grayPaint;
    }
}
