/*
 * Turns date strings into epoch milliseconds, token by token, using a non-lenient
 * GregorianCalendar; it also looks up a child view of a MaterialButtonToggleGroup and fails on a
 * missing index. parseDateMillis calls indexOfDelimiter to split the input into tokens and matches
 * each token against the patterns in dq0. It builds the calendar only after all the collected
 * fields pass their range checks.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HttpDateParser {
   // Returns the first index in [pos, limit) whose character is part of a date token
   // (or, when inverted, is a delimiter), else limit.
   public static int indexOfDelimiter(String input, int pos, int limit, boolean inverted) {
      int next;
      for (; pos < limit; pos = next) {
         next = pos + 1;
         char current = input.charAt(pos);
         // Token characters are digits, ASCII letters, colon, control characters other than tab,
         // and anything at or above 0x7f. For example, in "06 Nov" a plain search from 0 returns
         // 0, and an inverted search from 1 returns 2.
         boolean dateCharacter = current < ' ' && current != '\t' || current >= '\u007f'
               || current <= '9' && '0' <= current
               || current <= 'z' && 'a' <= current
               || current <= 'Z' && 'A' <= current
               || current == ':';
         if (dateCharacter == !inverted) {
            return pos;
         }
      }

      return limit;
   }

   public static final View getButtonAt(MaterialButtonToggleGroup group, int index) {
      View child = group.getChildAt(index);
      // A null child means the index is outside the group, so the error message is built from the
      // index and the current child count.
      if (child == null) {
         Errors.throwIndexOutOfBounds(StringFormatter.format(index, "Index: ", ", Size: "), group.getChildCount());
      }

      return child;
   }

   public static long parseDateMillis(int limit, String input) {
      int pos = indexOfDelimiter(input, 0, limit, false);
      Matcher matcher = dq0.m.matcher(input);
      int year = -1;
      int hour = -1;
      int dayOfMonth = -1;
      int month = -1;
      int minute = -1;
      int second = -1;
      int end;

      // Each token is tried against the time, day, month and year patterns in that order. A field
      // is filled only by the first token matching its pattern, and later matching tokens are
      // ignored.
      for (; pos < limit; pos = indexOfDelimiter(input, end, limit, false)) {
         end = indexOfDelimiter(input, pos + 1, limit, true);
         matcher.region(pos, end);
         if (hour == -1 && matcher.usePattern(dq0.m).matches()) {
            hour = Integer.parseInt(matcher.group(1));
            minute = Integer.parseInt(matcher.group(2));
            second = Integer.parseInt(matcher.group(3));
         } else if (dayOfMonth == -1 && matcher.usePattern(dq0.l).matches()) {
            dayOfMonth = Integer.parseInt(matcher.group(1));
         } else if (month == -1 && matcher.usePattern(dq0.k).matches()) {
            String name = matcher.group(1).toLowerCase(Locale.US);
            Pattern monthPattern = dq0.k;
            // Month names sit four characters apart in the pattern text.
            month = vz4.B(monthPattern.pattern(), name, 0, false, 6) / 4;
         } else if (year == -1 && matcher.usePattern(dq0.j).matches()) {
            year = Integer.parseInt(matcher.group(1));
         }

         // end points at a delimiter or at limit, so the next search starts past a character
         // already known to be outside the token.
         end++;
      }

      // Two-digit years: 70-99 are 19xx, 00-69 are 20xx.
      if (70 <= year && year < 100) {
         year += 1900;
      }

      if (year >= 0 && year < 70) {
         year += 2000;
      }

      // A year that was never found stays -1 and fails here. Each failed check calls
      // Requirements.fail and returns 0 if that call comes back.
      if (year < 1601) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      if (month == -1) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      if (dayOfMonth < 1 || dayOfMonth >= 32) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      if (hour < 0 || hour >= 24) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      if (minute < 0 || minute >= 60) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      if (second < 0 || second >= 60) {
         Requirements.fail("Failed requirement.");
         return 0L;
      }

      Calendar calendar = new GregorianCalendar(lo5.e);
      // With leniency off, a day such as 31 in a 30-day month makes getTimeInMillis throw instead
      // of rolling into the next month. Month is lowered by one because Calendar months count from
      // zero.
      calendar.setLenient(false);
      calendar.set(1, year);
      calendar.set(2, month - 1);
      calendar.set(5, dayOfMonth);
      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, second);
      calendar.set(14, 0);
      return calendar.getTimeInMillis();
   }
}
