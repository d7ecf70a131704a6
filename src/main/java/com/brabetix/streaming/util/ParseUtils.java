/*
 * Unrelated static helpers: a run-length score over a ByteGrid, a fallback that fills a missing
 * l6_2 value, date formatting that returns a default instead of throwing, first-text lookups in
 * DOM elements, and a 0-to-1 range check. Only the two public static fragment fields hold state.
 */
package com.brabetix.streaming.util;

import util.grid.ByteGrid;

import io.sentry.l6_2;
import io.sentry.util.m_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.portfolio3.PortfolioOrderFragment;

public final class ParseUtils {

    /**
     * With x true each row (first cells index) is scanned across; with x false each column is
     * scanned down. A run of five or more equal bytes adds its length minus 2, so 5 adds 3 and 7
     * adds 5.
     */
    public static int computeRunPenalty(ByteGrid gl, boolean x) {
        int b = gl.width;
        int w = gl.height;
        if (x) {
            int temp = b;
            b = w;
            w = temp;
        }

        int total = 0;
        byte[][] color = gl.cells;
        for (int major = 0; major < b; major++) {
            byte prev = -1;
            int run = 0;

            for (int minor = 0; minor < w; minor++) {
                byte now = (x ? color[major][minor] : color[minor][major]);
                if (now != prev) {
                    if (run >= 5)
                        total += run - 2;
                    run = 1;
                    prev = now;
                } else {
                    run++;
                }
            }
            // Scores the run still open at the line's end, which no change of byte closed.
            if (run >= 5)
                total += run - 2;
        }
        return total;
    }

    /**
     * Returns l6 itself when c is set; otherwise copies it with c computed from b and a.
     */
    public static l6_2 withComputedValue(final l6_2 l6) {
        if (l6.c != null) {
            return l6;
        }
        Double computed = computeValue(null,
                l6.b,
                l6.a);
        return new l6_2(l6.a,
                l6.b,
                computed,
                l6.d,
                l6.e);
    }

    /**
     * With both arguments, true gives base × Zpercent and false gives Zpercent + base × (1 −
     * Zpercent): base 100 and 0.2 give 20 or 80.2.
     */
    public static Double computeValue(Double value,
                                      Double Zpercent,
                                      Boolean setPriceType) {
        if (value != null) {
            return value;
        }

        double refp = m_2.a().c();
        if(Zpercent != null && setPriceType != null) {
            if(setPriceType) {
                return refp * Zpercent;
            }else {
                return Zpercent + refp * (1 - Zpercent);
            }
        }else {
            return refp;
        }
    }

    /**
     * Zero and formatting failures both give "-".
     */
    public static String formatTimestamp(long l) {
        if (l != 0L) {
            try {
                return
                        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
                                .format(new Date(l));
            } catch (Exception ignore) {
            }
        }
        return "-";
    }

    public static String reformatDate(
            String inDate, String inFmt, String outFmt, String def) {
        try {
            // Built first, so an invalid outFmt also falls to the outer catch and returns def.
            SimpleDateFormat fmt = new SimpleDateFormat(outFmt, Locale.getDefault());
            Date date = null;
            try {
                date = new SimpleDateFormat(inFmt, Locale.getDefault()).parse(inDate);
            } catch (Exception ignore) {
            }
            return date != null
                    ? fmt.format(date)
                    : def;
        } catch (Exception ignore) {
            return def;
        }
    }

    public static String getChildText(Element e, String name) {
        Node child = e.getElementsByTagName(name).item(0);
        if (child != null) {
            if (child.hasChildNodes()) {
                Node sib = child.getFirstChild();
                if (sib instanceof CharacterData) {
                    return ((CharacterData) sib).getData();
                }
            }
        }
        return "";
    }

    /**
     * Unlike getChildText, skips non-text children up to the first plain text node; getChildText
     * accepts only a first child that is character data.
     */
    public static String getFirstTextValue(Element root, String name){
        Node child = root.getElementsByTagName(name).item(0);
        String str = "";
        if(child != null) {
            if (child.hasChildNodes()) {
                Node sib = child.getFirstChild();
                while(sib != null) {
                    if(sib.getNodeType() == Node.TEXT_NODE) {
                        str = sib.getNodeValue();
                        break;
                    }
                    sib = sib.getNextSibling();
                }
            }
        }
        return str;
    }

    /**
     * NaN fails; bounds are inclusive, so 0 and 1 pass.
     */
    public static boolean isValidFraction(Double frac, boolean def) {
        return frac == null
                ? def
                : !frac.isNaN() && 0 <= frac && frac <= 1;
    }

    public static PortfolioOrderFragment primaryWriter;
    public static PortfolioOrderFragment secondaryWriter;
}
