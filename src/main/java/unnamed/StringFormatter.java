/*
 * Builds a message by putting arguments in place of successive %s markers in a template, without
 * failing on a bad argument. Each argument is first turned into a string, then placed in order,
 * and any left over are appended in brackets.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
   public static String lenientFormat(String template, Object... args) {
      int argIndex = 0;

      for(int i = 0; i < args.length; ++i) {
         Object arg = args[i];
         String text;
         if (arg == null) {
            text = "null";
         } else {
            try {
               text = arg.toString();
            } catch (Exception e) {
               // If toString throws, the text becomes the class name and identity hash wrapped as
               // "<... threw ExceptionName>", and a warning is logged.
               text = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
               Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(text), e);
               String exceptionName = e.getClass().getName();
               text = "<" + text + " threw " + exceptionName + ">";
            }
         }

         // The caller's args array is overwritten with these string forms.
         args[i] = text;
      }

      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int templateStart = 0;

      int placeholder;
      // Only the literal %s counts as a placeholder; if placeholders outnumber arguments, the
      // extra ones stay in the output unchanged.
      for(argIndex = 0; argIndex < args.length; templateStart = placeholder + 2) {
         placeholder = template.indexOf("%s", templateStart);
         if (placeholder == -1) {
            break;
         }

         builder.append(template, templateStart, placeholder);
         builder.append(args[argIndex]);
         ++argIndex;
      }

      builder.append(template, templateStart, template.length());
      // Surplus arguments follow in brackets, so template "a %s b" with 1, 2, 3 gives "a 1 b [2,
      // 3]".
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for(int i = argIndex + 1; i < args.length; ++i) {
            builder.append(", ");
            builder.append(args[i]);
         }

         builder.append(']');
      }

      return builder.toString();
   }
   
}
