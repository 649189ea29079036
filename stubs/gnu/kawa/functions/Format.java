// Stand-in for Kawa's gnu.kawa.functions.Format: Scheme's format, where ~A shows an argument.
package gnu.kawa.functions;

public class Format {
  public static String formatToString(int ignored, Object format, Object... args) {
    // Only ~A and ~a are expanded here; Kawa's format handles many more directives.
    String[] parts = format.toString().split("~[Aa]", -1);
    StringBuilder out = new StringBuilder(parts[0]);
    for (int i = 1; i < parts.length; i++) out.append(args[i - 1]).append(parts[i]);
    return out.toString();
  }
}
