package com.sytefen.i28days.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Profile settings page (User/getSetting): rows in groups and the edit forms.
 */
public class UserInfoConfig {
    SettingB setting;

    public SettingB getSetting() {
        return setting;
    }

    /**
     * Rows and forms.
     */
    public static class SettingB {
        /**
         * The outer list holds the groups and each inner list the rows of one group.
         */
        List<List<ListB>> list;
        FormB form;

        public List<List<ListB>> getList() {
            return list;
        }

        public FormB getForm() {
            return form;
        }

        /**
         * A row: key names the field; editable 1 when it can be changed. margin is set by the
         * client on the first row of each later group.
         */
        public static class ListB {
            String key;
            String label;
            String excerpt;
            String value;
            /**
             * An int flag; test with == 1, since any other value means the row is read-only.
             */
            int editable;
            /**
             * Not in the answer, so it is false after parsing until the client sets it.
             */
            boolean margin;

            public String getKey() {
                return key;
            }

            public String getLabel() {
                return label;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getValue() {
                return value;
            }

            public int getEditable() {
                return editable;
            }

            public boolean isMargin() {
                return margin;
            }

            public void setMargin(boolean margin) {
                this.margin = margin;
            }
        }

        /**
         * Edit forms of the text fields.
         */
        public static class FormB {
            FormBean<String> realname;
            /**
             * Only realname and nickname have edit forms here.
             */
            FormBean<String> nickname;

            public FormBean<String> getRealname() {
                return realname;
            }

            public FormBean<String> getNickname() {
                return nickname;
            }

            /**
             * A form: title and its controls.
             */
            public static class FormBean<T> implements Serializable {
                /**
                 * FormBean stays Serializable only while the controls list and each control's
                 * value are serializable.
                 */
                String title;
                List<ControlsB<T>> controls;

                public String getTitle() {
                    return title;
                }

                public List<ControlsB<T>> getControls() {
                    return controls;
                }

                /**
                 * A control: name (the field that User/saveSetting saves, e.g. realname), placeholder
                 * and current value.
                 */
                public static class ControlsB<V> implements Serializable {
                    /**
                     * Pass this name as the key to DaysApi.saveSetting.
                     */
                    String name;
                    String placeholder;
                    /**
                     * Of type V; FormB uses String, which matches the value that saveSetting
                     * sends.
                     */
                    V value;

                    public String getName() {
                        return name;
                    }

                    public String getPlaceholder() {
                        return placeholder;
                    }

                    public V getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
