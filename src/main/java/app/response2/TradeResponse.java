/*
 * Turns a delimited trade reply into either a Result of two TradeEntry lists or a failure message.
 * Only the string constructor fills the fields. It splits the reply into fields, parses the second
 * and third fields into primary and secondary entries, and wraps them in Result. Result keeps the
 * secondary list and a flag for whether any primary entry exists.
 */
package app.response2;

import java.util.ArrayList;

public final class TradeResponse {
    public boolean failed;
    public Result result;
    public Message2 failure;

    public final class Result {
        public boolean hasPrimary;
        public final ArrayList secondary;

        public Result(ArrayList primary, ArrayList secondary) {
            this.secondary = secondary;
            // primary must not be null. An empty list leaves hasPrimary at its default of false.
            if (!primary.isEmpty()) this.hasPrimary = true;
            secondary.isEmpty();
        }
    }

    public TradeResponse() {

    }

    public final class Message2 {
        public String message;
        public Message2(String message) {
            this.message = message;
        }
    }

    // Fields are separated by '|', entries by '~' and entry values by ','; "T" first marks success.
    public TradeResponse(String response) {
        String quotedBar;
        String quotedTilde;
        String quotedComma;
        String primaryTradeId;
        String secondaryTradeId;
        java.util.ArrayList<TradeEntry> primaryEntries;
        java.util.ArrayList<TradeEntry> secondaryEntries;
        String tradeBlock;
        String[] tradeArr;
        String secondaryRaw;
        String[] secondaryArr;
        String errMsg;

        quotedBar = java.util.regex.Pattern.quote("|");
        // String.split takes a regex, so "|" is quoted; unquoted, it would split at every
        // character. For example, "T|1,A,2,true|3,B,4,false" gives ["T", "1,A,2,true",
        // "3,B,4,false"]. A null response throws here.
        String[] parts = response.split(quotedBar);

        // parts[0] always exists, since even an empty response splits into [""]. Any first field
        // other than "T" takes the failure branch, which needs a second field.
        if ("T".equals(parts[0])) {
            this.failed = false;
            primaryEntries = new java.util.ArrayList<>();
            secondaryEntries = new java.util.ArrayList<>();

            // A success reply needs a second and a non-empty third field, because split drops
            // empty fields at the end of the string.
            tradeBlock = parts[1];
            quotedTilde = java.util.regex.Pattern.quote("~");
            tradeArr = tradeBlock.split(quotedTilde);

            // Empty pieces are skipped; for example, "a~~b" splits into "a", "" and "b", and only
            // two entries are built.
            for (String primaryRaw1 : tradeArr) {
                if (primaryRaw1 != null && !primaryRaw1.isEmpty()) {
                    // A comma has no special meaning in a regex, so it needs no quoting. Each
                    // entry needs at least four values. The fourth becomes true only for "true" in
                    // any case, so "1,A,2,TRUE" gives true and "1,A,2,yes" gives false.
                    quotedComma = ",";                    String[] primarySplit = primaryRaw1.split(quotedComma);
                    TradeEntry primaryEntry = new TradeEntry(primarySplit[0], primarySplit[1], primarySplit[2],
                            "true".equalsIgnoreCase(primarySplit[3]));
                    primaryEntries.add(primaryEntry);
                }
            }

            secondaryRaw = parts[2];
            quotedTilde = java.util.regex.Pattern.quote("~");
            secondaryArr = secondaryRaw.split(quotedTilde);

            // Parses the third field the same way as the primary block.
            for (String secondarySplit : secondaryArr) {
                if (secondarySplit != null && !secondarySplit.isEmpty()) {
                    quotedComma = ",";                    String[] secondarySplitTilde = secondarySplit.split(quotedComma);
                    TradeEntry secondaryEntry = new TradeEntry(secondarySplitTilde[0], secondarySplitTilde[1],
                            secondarySplitTilde[2], "true".equalsIgnoreCase(secondarySplitTilde[3]));
                    secondaryEntries.add(secondaryEntry);
                }
            }

            // When a fourth field exists, it is split on "~" and read only if it yields exactly
            // two pieces. Otherwise the first primary entry, or failing that the first secondary
            // entry, supplies the id and name.
            int i = parts.length;
            if (i > 3) {
                errMsg = parts[3];
                quotedTilde = java.util.regex.Pattern.quote("~");
                String[] errorParts = errMsg.split(quotedTilde);
                if (errorParts.length == 2) {
                    primaryTradeId = errorParts[0];
                    secondaryTradeId = errorParts[1];
                }
            } else if (!primaryEntries.isEmpty()) {
                primaryTradeId = primaryEntries.get(0).id;
                secondaryTradeId = primaryEntries.get(0).name;
            } else if (!secondaryEntries.isEmpty()) {
                primaryTradeId = secondaryEntries.get(0).id;
                secondaryTradeId = secondaryEntries.get(0).name;
            }

            // Result is built even when both lists are empty.
            this.result = new Result(primaryEntries, secondaryEntries);
        } else {
            this.failed = true;
            // The message is the raw second field; "F|No funds|x" gives the message "No funds",
            // and any later fields are ignored.
            this.failure = new Message2(parts[1]);
        }
    }
}
