/*
 * Data holder for one member card, split into three blocks. Each block may be null when the answer
 * leaves it out. The field names keep their underscores, as in show_1.
 */
package com.sytefen.i28days.bean;

import java.util.List;

/**
 * A member card: header (show_1), figures (show_2: order count, bag amount, card count) and
 * remarks (show_3).
 */
public class MemberInfo {
    Show1B show_1;
    /**
     * Figures arrive as text pairs, not numbers, so they can be shown without formatting.
     */
    List<KeyValue> show_2;
    List<Remark> show_3;

    public Show1B getShow_1() {
        return show_1;
    }

    public List<KeyValue> getShow_2() {
        return show_2;
    }

    public List<Remark> getShow_3() {
        return show_3;
    }

    /**
     * Card header.
     */
    public static class Show1B {
        String realname;
        String groupname;
        String source;
        /**
         * Both phone numbers are kept as text.
         */
        String mobile;
        String sourcemobile;

        public String getRealname() {
            return realname;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getSource() {
            return source;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSourcemobile() {
            return sourcemobile;
        }
    }
}
