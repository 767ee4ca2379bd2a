/*
 * Holds a lottery detail response. DataBean holds a status, a prize description, participation
 * figures, ticket numbers and three user lists: invitations, participants and winners. All three
 * user types hold a picture and a nickname but expose different getters; only InvitationBean has
 * setters and an explicit no-argument constructor. Getters return stored references, so callers
 * check lists and nested beans for null, except participantList, which starts empty.
 */
package com.tortedor.sgcore.model.bean;

import java.util.ArrayList;
import java.util.List;

public class LotteryBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private String bgColor;
        /**
         * tick is an int and tickNum a list of strings; they are stored separately, and nothing
         * here keeps their values in step.
         */
        private int tick;
        private PrizeInfoBean prizeInfo;
        private boolean first;
        /**
         * Held as a String, so it must be parsed before being compared or summed.
         */
        private String participantAmount;
        private boolean winning;
        private boolean submitAddress;
        private List<InvitationBean> invitation;
        /**
         * Starts as an empty ArrayList, so getParticipantList() returns an empty list instead of
         * null when nothing replaces it. The same list is returned on each call, so changes made
         * by a caller show up in later reads.
         */
        private List<InvitationBean2> participantList = new ArrayList<>();
        private List<InvitationBean3> winnerList;
        private List<String> tickNum;

        public List<InvitationBean> getInvitation() {
            return invitation;
        }

        public String getParticipantAmount() {
            return participantAmount;
        }

        public List<InvitationBean2> getParticipantList() {
            return participantList;
        }

        public PrizeInfoBean getPrizeInfo() {
            return prizeInfo;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getTickNum() {
            return tickNum;
        }

        public boolean isWinning() {
            return winning;
        }

        public boolean isSubmitAddress() {
            return submitAddress;
        }

        public List<InvitationBean3> getWinnerList() {
            return winnerList;
        }


        public static class PrizeInfoBean {
            private String prizeId;
            private String prizeName;
            /**
             * Spelled bgcolor here, while DataBean has its own bgColor; they are distinct fields
             * in different classes.
             */
            private String bgcolor;
            private String prizeGoods;
            private String beginTime;
            private String endTime;
            private String openingTime;
            private String shareWord;
            private String shareLogo;
            private String prizeLogo;
            private String detailLogo;
            private String tips;
            private String winNum;

            public String getBgcolor() {
                return bgcolor;
            }

            public String getDetailLogo() {
                return detailLogo;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getOpeningTime() {
                return openingTime;
            }

            public String getPrizeGoods() {
                return prizeGoods;
            }

            public String getShareLogo() {
                return shareLogo;
            }

            public String getShareWord() {
                return shareWord;
            }

            public String getWinNum() {
                return winNum;
            }
        }


        public static class InvitationBean {
            private String pic;
            private String userNick;

            /**
             * The explicit no-argument constructor, together with the setters below, lets an
             * InvitationBean be built and filled in code as well as read.
             */
            public InvitationBean() {
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUserNick() {
                return userNick;
            }

            public void setUserNick(String userNick) {
                this.userNick = userNick;
            }
        }

        public static class InvitationBean2 {
            private String pic;
            private String userNick;

            public String getPic() {
                return pic;
            }
        }
        public static class InvitationBean3 {
            private String pic;
            private String userNick;

            public String getPic() {
                return pic;
            }

            public String getUserNick() {
                return userNick;
            }
        }
    }
}
