/*
 * Models the grants-list reply. data holds one DataBean per grant, each with the grant's uuid, the
 * car's vin, plate and model, the other person's name and phone, and the start and end times.
 * DataBean is Parcelable so a grant can travel between screens in an Intent. Its parcel
 * constructor and writeToParcel must list the fields in the same order.
 */
package com.quarero.newRetail.blue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Digital-key grants as the backend lists them. In each grant the "second" user is the other
 * person: the grantee of a grant the user gave, the grantor of one the user received.
 */
public class BlueAuthResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String uuid;
        private String vin;
        private String secondUserName;
        private String secondPhone;
        private String vehiclePlate;
        private String vehicleModel;
        private long startTime;
        private long endTime;

        /**
         * Reads back in exactly the order writeToParcel writes: six strings, then two longs.
         * Reordering either side shifts every later field, for example putting the plate into
         * secondPhone.
         */
        protected DataBean(Parcel in) {
            uuid = in.readString();
            vin = in.readString();
            secondUserName = in.readString();
            secondPhone = in.readString();
            vehiclePlate = in.readString();
            vehicleModel = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(vin);
            dest.writeString(secondUserName);
            dest.writeString(secondPhone);
            dest.writeString(vehiclePlate);
            dest.writeString(vehicleModel);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special content flags.
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild a DataBean from a Parcel; newArray
         * supplies the typed array used when unparcelling lists.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getUuid() {
            return uuid;
        }

        public String getSecondUserName() {
            return secondUserName;
        }

        public String getSecondPhone() {
            return secondPhone;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        @Override
        public String toString() {
            return "DataBean{uuid=" + uuid + ", vin=" + vin + ", secondUserName=" + secondUserName + ", secondPhone="
                    + secondPhone + ", vehiclePlate=" + vehiclePlate + ", startTime=" + startTime + ", endTime=" + endTime + "}";
        }
    }
}
