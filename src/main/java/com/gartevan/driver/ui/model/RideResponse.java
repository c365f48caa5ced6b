/*
 * The outer class has no fields of its own and only scopes RideEntry, which pairs a RideRequest
 * under the Ride key with a RiderProfile under User. RiderProfile can be copied into a standalone
 * UserProfile through toUserProfile, which clone also uses.
 */
package com.gartevan.driver.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RideResponse implements Serializable{
    public class RideEntry implements Serializable {

        @SerializedName("Ride")
        @Expose
        private RideRequest ride;
        @SerializedName("User")
        @Expose
        private RiderProfile user;

        /**
         *
         * @return
         * The ride
         */
        public RideRequest getRide() {
            return ride;
        }

        /**
         *
         * @return
         * The user
         */
        public RiderProfile getUser() {
            return user;
        }

        public class RiderProfile implements Serializable{

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            /**
             * email has no getter; it leaves this class only through toUserProfile.
             */
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("phone_no")
            @Expose
            private String phoneNo;

            /**
             *
             * @return
             * The firstName
             */
            public String getFirstName() {
                return firstName;
            }


            /**
             *
             * @return
             * The lastName
             */
            public String getLastName() {
                return lastName;
            }


            /**
             *
             * @return
             * The phoneNo
             */
            public String getPhoneNo() {
                return phoneNo;
            }

            /**
             * Creates a new UserProfile and copies id, names, email and phone one by one, passing
             * nulls through as null. The image field is not set, so getImage on the result returns
             * null.
             */
            public UserProfile toUserProfile(){
                UserProfile userProfile = new UserProfile();
                userProfile.setId(this.id);
                userProfile.setFirstName(this.firstName);
                userProfile.setLastName(this.lastName);
                userProfile.setEmail(this.email);
                userProfile.setPhoneNo(this.phoneNo);
                return userProfile;
            }

            /**
             * Returns a UserProfile, not a RiderProfile, and never throws despite the declared
             * exception.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return toUserProfile();
            }
        }
    }

}
