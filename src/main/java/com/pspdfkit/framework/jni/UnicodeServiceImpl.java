/*
 * Provides text services with standard Java utilities: case conversion in the default locale,
 * regex search, and splitting text into user-perceived characters. Search returns each match as a
 * start offset and a length. Case-insensitive search maps onto a Pattern flag.
 * Diacritic-insensitive search strips accents from both pattern and input through NFD
 * decomposition.
 */
package com.pspdfkit.framework.jni;

import com.pspdfkit.datastructures.Range;

import java.text.BreakIterator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeServiceImpl extends NativeUnicodeService {

  /*
   * Decomposes the string and strips all combining diacritical marks.
   */
  public static String removeDiacriticalMarks(final String str) {
    // NFD splits a precomposed "é" into "e" plus a combining accent, and the regex then removes
    // the accent, so the result can be shorter than the input.
    return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
  }

  public UnicodeServiceImpl() {}

  @Override
  public String lowercaseString(final String input) {
    // The result depends on the device's default locale, so a Turkish locale, for example, maps
    // "I" to a dotless lowercase i.
    return input.toLowerCase(Locale.getDefault());
  }

  @Override
  public String uppercaseString(final String input) {
    return input.toUpperCase(Locale.getDefault());
  }

  @Override
  public ArrayList<Range> regexSearch(
      final String input,
      final String pattern,
      final EnumSet<NativeCompareOptionsFlags> compareFlags) {
    int regexFlags = 0;
    if (compareFlags.contains(NativeCompareOptionsFlags.CASE_INSENSITIVE)) {
      regexFlags |= Pattern.CASE_INSENSITIVE;
    }

    String str = input;
    String regex = pattern;
    if (compareFlags.contains(NativeCompareOptionsFlags.DIACRITIC_INSENSITIVE)) {
      final String processedPattern = removeDiacriticalMarks(regex);
      final String processedInput = removeDiacriticalMarks(str);

      // Only use the stripped strings when their lengths are unchanged, so found ranges stay valid.
      if (processedInput.length() == str.length() && processedPattern.length() == regex.length()) {
        regex = processedPattern;
        str = processedInput;
      }
    }
    // Pattern.compile throws PatternSyntaxException for an invalid pattern, and that exception is
    // not caught here.
    final Matcher matcher = Pattern.compile(regex, regexFlags).matcher(str);
    final ArrayList<Range> ranges = new ArrayList<>();
    while (matcher.find() == true) {
      // The second argument is end minus start, so a match over offsets 2..5 is added as (2, 3).
      ranges.add(new Range(matcher.start(), matcher.end() - matcher.start()));
    }

    return ranges;
  }

  /**
   * Splits the input text into characters.
   *
   * @param input input string
   * @return list of continuous string parts that each represent a single user-perceived character
   */
  @Override
  public ArrayList<String> splitIntoCodepoints(final String input) {
    BreakIterator boundary = BreakIterator.getCharacterInstance();
    boundary.setText(input);
    int start = boundary.first();
    ArrayList<String> result = new ArrayList<>();
    // Consecutive boundaries enclose one grapheme cluster. For empty input, next() returns DONE at
    // once and the list stays empty.
    for (int end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) {
      result.add(input.substring(start, end));
    }

    return result;
  }
}
