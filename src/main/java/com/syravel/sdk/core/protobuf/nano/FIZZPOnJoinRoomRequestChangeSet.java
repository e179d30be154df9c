/*
 * Holds one decoded message and converts it to and from the protobuf nano wire format. Fields 1,
 * 2, 3, 5 and 6 share their numbers and handling with FIZZOnJoinRoomRequestP: the warning and
 * request arrays, status flag, error code and error message. Field 4 is not used, and 7 holds the
 * lastTimeStamp string, 8 an int index and 9 a boolean isLast. The constructor runs clear, writeTo
 * and computeSerializedSize apply identical skip rules so the size matches the output, and
 * mergeFrom reads tags until the input ends. Both parseFrom methods build a fresh instance and
 * hand it to mergeFrom.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP;
import com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPOnJoinRoomRequestChangeSet {
    public final static class FIZZOnJoinRoomRequestChangeSetP extends
            MessageNano {
        /**
         * Lazily created zero-length array shared by every caller of emptyArray; volatile makes
         * the fully built array visible to other threads.
         */
        private static volatile FIZZOnJoinRoomRequestChangeSetP[] _emptyArray;
        /**
         * Checks once without the InternalNano lock and again while holding it, so the array is
         * created at most once even when threads race.
         */
        public static FIZZOnJoinRoomRequestChangeSetP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnJoinRoomRequestChangeSetP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; null elements are left out of the output, and parsing appends rather than
         * replaces.
         */
        public FIZZWarningP[] warning;

        /**
         * Field 2, with the same null-skipping and append behaviour as warning.
         */
        public FIZZUserRoomP[] requests;

        /**
         * Field 3; only true is written.
         */
        public boolean status;

        /**
         * Field 5; parsing accepts only codes from a fixed list.
         */
        public int errorCode;

        /**
         * Field 6; must be non-null because serialization calls equals on it.
         */
        public String errorMsg;

        /**
         * Field 7, a length-delimited string; the empty string is the default and is not written.
         */
        public String lastTimeStamp;

        /**
         * Field 8, a varint; 0 is not written, so a reader cannot tell 0 from absent.
         */
        public int index;

        /**
         * Field 9; false is the default and is not written.
         */
        public boolean isLast;

        public FIZZOnJoinRoomRequestChangeSetP() {
            clear();
        }

        /**
         * Resets every field and returns this; the constructor relies on it to set the string
         * fields to non-null values before any write.
         */
        public FIZZOnJoinRoomRequestChangeSetP clear() {
            warning = FIZZWarningP.emptyArray();
            requests = FIZZUserRoomP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";

            lastTimeStamp = "";
            index = 0;
            isLast = false;

            // Invalidates the cached size so it is recomputed from the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // One field-1 record per non-null element; an empty or null array writes nothing.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {

                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.requests != null && this.requests.length > 0) {
                for (int i = 0; i < this.requests.length; i++) {
                    FIZZUserRoomP element = this.requests[i];
                    if (element != null) {

                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.status != false) {
                output.writeBool(3, this.status);
            }

            // Field number 4 is skipped in this message, so the next record after field 3 is field
            // 5.
            if (this.errorCode != 0) {
                output.writeInt32(5, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(6, this.errorMsg);
            }

            // Strings and numbers at their defaults are skipped, matching computeSerializedSize
            // case by case.
            if (!this.lastTimeStamp.equals("")) {
                output.writeString(7, this.lastTimeStamp);
            }
            if (this.index != 0) {
                output.writeInt32(8, this.index);
            }
            if (this.isLast != false) {
                output.writeBool(9, this.isLast);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.requests != null && this.requests.length > 0) {
                for (int i = 0; i < this.requests.length; i++) {
                    FIZZUserRoomP element = this.requests[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.status);
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.errorMsg);
            }

            if (!this.lastTimeStamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.lastTimeStamp);
            }
            if (this.index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.index);
            }
            if (this.isLast != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.isLast);
            }

            return size;
        }

        @Override
        public FIZZOnJoinRoomRequestChangeSetP mergeFrom(CodedInputByteBufferNano input) throws IOException{
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                    {
                        // Looks ahead to count the consecutive field-1 records that start here,
                        // without moving the read position.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZWarningP[] newArray = new FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // All but the last element are followed by a readTag that consumes the
                        // next record's tag; the last is read below so the tag after the run stays
                        // for the outer loop. Example: an empty array and a run of 2 give
                        // arrayLength 2; slot 0 is read here and slot 1 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    case 18:
                    {
                        // Same counting and appending as for warning, for field 2.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(
                                        input, 18);
                        int i = this.requests == null ? 0 : this.requests.length;
                        FIZZUserRoomP[] newArray = new FIZZUserRoomP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.requests, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZUserRoomP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new FIZZUserRoomP();
                        input.readMessage(newArray[i]);
                        this.requests = newArray;
                        break;
                    }
                    case 24:
                    {
                        this.status = input.readBool();
                        break;
                    }

                    case 40:
                    {
                        // Unlisted codes reach default, where continue jumps straight to reading
                        // the next tag, so errorCode is left unchanged; 818, for instance, is not
                        // in the list.
                        int value = input.readInt32();
                        // only known response codes are kept, others are ignored
                        switch (value) {
                            default:
                                continue;
                            case 0:
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:
                            case 200:
                            case 201:
                            case 202:
                            case 203:
                            case 204:
                            case 205:
                            case 206:
                            case 207:
                            case 208:
                            case 209:
                            case 210:
                            case 211:
                            case 212:
                            case 213:
                            case 214:
                            case 215:
                            case 216:
                            case 217:
                            case 218:
                            case 219:
                            case 220:
                            case 221:
                            case 222:
                            case 223:
                            case 224:
                            case 225:
                            case 226:
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:
                            case 400:
                            case 500:
                            case 600:
                            case 700:
                            case 701:
                            case 702:
                            case 703:
                            case 704:
                            case 705:
                            case 800:
                            case 801:
                            case 802:
                            case 803:
                            case 804:
                            case 805:
                            case 806:
                            case 807:
                            case 808:
                            case 809:
                            case 810:
                            case 811:
                            case 812:
                            case 813:
                            case 814:
                            case 815:
                            case 816:
                            case 817:
                            case 819:
                            case 900:
                            case 901:
                            case 1000:
                            case 1001:
                                this.errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 50:
                    {
                        this.errorMsg = input.readString();
                        break;
                    }

                    // Field 7 length-delimited; the last occurrence in the input wins.
                    case 58:
                    {
                        this.lastTimeStamp = input.readString();
                        break;
                    }
                    // Field 8 varint, stored as read with no range check.
                    case 64:
                    {
                        this.index = input.readInt32();
                        break;
                    }
                    // Field 9 varint decoded as a boolean.
                    case 72:
                    {
                        this.isLast = input.readBool();
                        break;
                    }

                    // Unrecognised tags are skipped by the library; if the call returns false,
                    // parsing ends and returns the object as it is.
                    default:
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; bad input raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnJoinRoomRequestChangeSetP
                parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZOnJoinRoomRequestChangeSetP(), data);
        }

        public static FIZZOnJoinRoomRequestChangeSetP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Begins from a cleared instance, so any field absent from the input keeps its
            // default.
            return new FIZZOnJoinRoomRequestChangeSetP().mergeFrom(
                    input);
        }
    }

}
