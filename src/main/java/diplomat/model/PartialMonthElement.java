/*
 * Date template element that recognises a three-letter month abbreviation at the start of the
 * input. The pattern chooses the lower, upper or capitalised form, and a match records the month
 * number from 1 to 12.
 */
package diplomat.model;

class PartialMonthElement extends DateElement {

    String pattern;
    int month;

    public PartialMonthElement(String pattern, boolean verbose) {
        super(verbose);
        this.pattern = pattern;
        month = -1;
    }

    public int getValue() {
        return month;
    }

    /**
     * Takes the first pattern.length() - 2 characters, which is three for "<Mmm>", so "Mar 2004"
     * yields "Mar". The index found in the matching name table plus one becomes month, and only 1
     * to 12 counts as a match. An unknown pattern never matches.
     */
    public boolean matches(String s) {
        boolean matched = false;

        if (s.length() >= pattern.length() - 2) {
            String prefix = s.substring(0, pattern.length() - 2);
            String[] monthNames = null;

            if (pattern.equals("<mmm>")) {
                monthNames = DateTemplate.SHORT_MONTH_NAMES;
            }
            else if (pattern.equals("<MMM>")) {
                monthNames = DateTemplate.UPPER_SHORT_MONTH_NAMES;
            }
            else if (pattern.equals("<Mmm>")) {
                monthNames = DateTemplate.CAPITALIZED_SHORT_MONTH_NAMES;
            }

            if (monthNames != null) {
                month = DateTemplate.indexOfToken(prefix, monthNames) + 1;
                if (month >= 1 && month <= 12) {
                    matched = true;
                    value = prefix;
                }
            }
            
        }

        if (verbose) {
            System.out.println("PartialAlphaMonthElement: " + s + " " + matched + " " + month);
        }

        return matched;
    }

    public int getFixedLength() {
        return pattern.length();
    }
}
