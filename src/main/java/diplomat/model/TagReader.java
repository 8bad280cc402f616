package diplomat.model;

public class TagReader {

    String source;
    int position = 0;

    public TagReader(String source) {
        this.source = source;
    }

    /**
     * Returns the text between the next '<' and the following '>', or null when none is left.
     * Example: "<a>x<b>" gives "a", "b", then null. An unclosed '<' sets position to -1, and every
     * later call returns null.
     */
    public String nextTag() {
        String result = null;

        if (position > -1) {

            // find '<'
            position = source.indexOf('<', position);
            if (position > -1) {
                // find '>'
                int nextPosition = source.indexOf('>', position);
                // was it found?
                if (nextPosition == -1) {
                    // no, it's not well-formed, set the position to -1
                    position = -1;
                }
                else {
                    // yes, we found '>', create a substring
                    result = source.substring(position + 1, nextPosition);
                    // set the new position
                    position = nextPosition + 1;
                }
            }
        }

        return result;
    }

}
