package com.sytefen.i28days.bean;

import java.util.List;

/**
 * App configuration sent bare by Setting/getConfig (cached under "config"): goods, order and
 * message filters, pay settings, partner levels and the member card buttons.
 */
public class Config {
    int version;
    List<GoodsB> goods;
    OrderB order;
    MessageB message;
    PayB pay;
    JoinB join;
    MemberB member;

    public int getVersion() {
        return version;
    }

    public List<GoodsB> getGoods() {
        return goods;
    }

    public OrderB getOrder() {
        return order;
    }

    public MessageB getMessage() {
        return message;
    }

    public PayB getPay() {
        return pay;
    }

    public JoinB getJoin() {
        return join;
    }

    public MemberB getMember() {
        return member;
    }

    /**
     * A good; id is a number in text, prices are decimal text.
     */
    public static class GoodsB {
        /**
         * Text here but an int in CasesB.GoodsB.ValueB.id, so matching needs a parse: "12" matches
         * id 12.
         */
        String id;
        String goodname;
        String thumb;
        /**
         * Decimal text, for example "19.90"; parse before any arithmetic.
         */
        String memberprice;
        String saleprice;

        public String getId() {
            return id;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMemberprice() {
            return memberprice;
        }

        public String getSaleprice() {
            return saleprice;
        }
    }

    /**
     * An order type (case): its goods groups, notes, minimum sum, price rules and coupons.
     * calc and show are integers in text (show: 0 member price, 1 sale price, else both).
     */
    public static class CasesB {
        String name;
        String about;
        List<GoodsB> goods;
        List<String> informations;
        /**
         * A float, unlike the text prices of goods.
         */
        float min;
        String calc;
        /**
         * For example "0" shows only the member price, "1" only the sale price, and "2" or any
         * other value shows both.
         */
        String show;
        List<CouponsB> coupons;

        public String getName() {
            return name;
        }

        public String getAbout() {
            return about;
        }

        public List<GoodsB> getGoods() {
            return goods;
        }

        public List<String> getInformations() {
            return informations;
        }

        public float getMin() {
            return min;
        }

        public String getCalc() {
            return calc;
        }

        public String getShow() {
            return show;
        }

        public List<CouponsB> getCoupons() {
            return coupons;
        }

        /**
         * A group of goods in a case.
         */
        public static class GoodsB {
            String name;
            List<ValueB> value;

            public String getName() {
                return name;
            }

            public List<ValueB> getValue() {
                return value;
            }

            /**
             * A good in a case: id of a Config good; max 0 means no limit; num above 0 is a fixed count.
             */
            public static class ValueB {
                /**
                 * Matches a Config good whose text id parses to this number.
                 */
                int id;
                String name;
                int max;
                int min;
                /**
                 * For example, num 2 orders exactly two and leaves no choice; with num 0, min and
                 * max bound the count.
                 */
                int num;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getMax() {
                    return max;
                }

                public int getMin() {
                    return min;
                }

                public int getNum() {
                    return num;
                }
            }
        }

        /**
         * A coupon: type 0 multiplies the sum by value, other types subtract value.
         */
        public static class CouponsB {
            /**
             * For example, on a sum of 100, type 0 with value 0.9 gives 90, and type 1 with value
             * 10 also gives 90.
             */
            int type;
            float value;

            public int getType() {
                return type;
            }

            public float getValue() {
                return value;
            }
        }
    }

    /**
     * Order list filters.
     */
    public static class OrderB {
        List<OrderSelectB> orderSelect;

        public List<OrderSelectB> getOrderSelect() {
            return orderSelect;
        }

        /**
         * One filter group: type "select" (pick one of values) or "date"; key names the request field.
         * value is an older spelling of values, read when values is absent.
         */
        public static class OrderSelectB {
            /**
             * key is the request field name; a chosen ValuesB.value is sent under it.
             */
            String key;
            String name;
            String type;
            List<ValuesB> values;
            /**
             * Both spellings are kept so either answer shape parses; values wins when both are
             * present.
             */
            List<ValuesB> value;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public List<ValuesB> getValues() {
                return values;
            }

            public List<ValuesB> getValue() {
                return value;
            }

            /**
             * One choice of a filter group; value is sent as the filter value.
             */
            public static class ValuesB {
                String name;
                /**
                 * Boxed, so a choice that carries no value reads as null, not 0.
                 */
                Integer value;

                public String getName() {
                    return name;
                }

                public Integer getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * Message list filters.
     */
    public static class MessageB {
        /**
         * The same OrderSelectB shape as the order filters.
         */
        List<OrderB.OrderSelectB> messageSelect;

        public List<OrderB.OrderSelectB> getMessageSelect() {
            return messageSelect;
        }
    }

    /**
     * Pay settings: banks for offline transfer, the descriptions of the pay ways and the pay
     * record filter.
     */
    public static class PayB {
        List<BankB> bank;
        PayWaysB pay;
        /**
         * A single filter group, not a list as in the order and message filters.
         */
        OrderB.OrderSelectB paySelect;

        public List<BankB> getBank() {
            return bank;
        }

        public PayWaysB getPay() {
            return pay;
        }

        public OrderB.OrderSelectB getPaySelect() {
            return paySelect;
        }

        /**
         * A receiving bank account.
         */
        public static class BankB {
            String name;
            String bankname;
            String account;
            String icon;

            public String getName() {
                return name;
            }

            public String getBankname() {
                return bankname;
            }

            public String getAccount() {
                return account;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * Pay way blocks.
         */
        public static class PayWaysB {
            Block1B block1;

            public Block1B getBlock1() {
                return block1;
            }
        }

        /**
         * One description per pay way.
         */
        public static class Block1B {
            WayB balance;
            WayB wechat;
            WayB alipay;
            WayB unionpay;

            public WayB getBalance() {
                return balance;
            }

            public WayB getWechat() {
                return wechat;
            }

            public WayB getAlipay() {
                return alipay;
            }

            public WayB getUnionpay() {
                return unionpay;
            }
        }

        /**
         * Description of a pay way.
         */
        public static class WayB {
            String desc;

            public String getDesc() {
                return desc;
            }
        }
    }

    /**
     * Partner application settings.
     */
    public static class JoinB {
        List<ShowB> show;

        public List<ShowB> getShow() {
            return show;
        }

        /**
         * A shown block; value lists the partner levels.
         */
        public static class ShowB {
            List<ValueB> value;

            public List<ValueB> getValue() {
                return value;
            }

            /**
             * A partner level: name is shown (its amount as "￥N)"), value is sent as type.
             */
            public static class ValueB {
                String name;
                /**
                 * Text, sent as is in the type field.
                 */
                String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * Member card settings.
     */
    public static class MemberB {
        MemberB2 member;

        public MemberB2 getMember() {
            return member;
        }

        /**
         * Member card page.
         */
        public static class MemberB2 {
            List<BtnB> btn;

            public List<BtnB> getBtn() {
                return btn;
            }

            /**
             * A button on the member card.
             */
            public static class BtnB {
                /**
                 * Matched by text: MemberInfoActivity acts only on the button named "备注", so a
                 * renamed button loses its action.
                 */
                String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
