package com.brabetix.streaming.storage;

import java.util.ArrayList;

/**
 * loadQuoteHideSectionRowTypes uses this to read its saved list of strings.
 */
class StringListTypeToken extends z7.a_2<ArrayList<String>> {
}
