package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

public final class TextMessage implements TypedMessage {
    public boolean ok;
    public String errorMessage;
    public String requestId;
    public String accountNo;
    public String status;
    public String detail;
    public java.util.ArrayList fields;
    public java.util.HashMap fieldMap;

    /**
     * Pipe-separated text, where a first item of "T" means ok. In that case item 1 is the request
     * id, 2 the account, 3 the status and 4 the detail, while item 5 is skipped. Item 6 lists the field names
     * separated by "^", and each later item holds one field's values. For example,
     * "T|x|A|S|D|y|f1^f2|1^2|3" gives f1=[1,2] and f2=[3]. Otherwise item 1 is the error message.
     * Null or short input is caught and returns null.
     */
    public static TextMessage parse(String dataFromConsumer) {
        final TextMessage message = new TextMessage();
        try {
            final String[] firstItems = dataFromConsumer.split(Pattern.quote("|"));
            final boolean isOk = "T".equals(firstItems[0]);

            if (isOk) {
                message.ok = true;
                message.requestId = firstItems[1];
                message.accountNo = firstItems[2];
                message.status = firstItems[3];
                message.detail = firstItems[4];
                int index = 6;

                // Pattern.quote is needed because "|" and "^" are regex metacharacters. split
                // drops trailing empty strings, so "a^" gives ["a"].
                final String[] fieldsWithDisplayName = firstItems[index++].split(Pattern.quote("^"));
                message.fields = new java.util.ArrayList();
                message.fieldMap = new java.util.HashMap();

                // each field takes its values from the next item, or none once the items run out
                for (String fieldWithDisplayName : fieldsWithDisplayName) {
                    final String field = fieldWithDisplayName;
                    message.fields.add(field);

                    final String[] valuesSplit;
                    if (index < firstItems.length) {
                        valuesSplit = firstItems[index++].split(Pattern.quote("^"));
                    } else {
                        valuesSplit = new String[0];
                    }
                    // A repeated field name stays twice in fields, but the map keeps only the last
                    // values.
                    message.fieldMap.put(field, valuesSplit);
                }

            } else {
                message.ok = false;
                message.errorMessage = firstItems[1];
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte getType() {
        return 12;
    }
}
