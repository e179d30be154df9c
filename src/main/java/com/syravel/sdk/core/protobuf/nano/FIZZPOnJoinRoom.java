/*
 * Holds the reply to joining a room as a protobuf nano message: a room, an invitedBy profile, a
 * list of users in the room, warnings, and an error code and message. writeTo and
 * computeSerializedSize apply identical skip rules in field order, so the computed size matches
 * the output. mergeFrom reads tags until the input ends, merging into nested messages already
 * present and appending to repeated arrays. parseFrom merges into a fresh cleared instance, and
 * error codes are kept only when they appear in a fixed list.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPOnJoinRoom {
    public static final class FIZZOnJoinRoomP extends MessageNano {
        /**
         * Shared zero-length array created lazily by emptyArray and handed to every caller.
         */
        private static volatile FIZZOnJoinRoomP[] _emptyArray;
        /**
         * Field 1; null until set or read, and written only when non-null.
         */
        public FIZZPUserRoom.FIZZUserRoomP room;
        /**
         * Field 2; same null handling as room.
         */
        public FIZZPUserProfile.FIZZUserProfileP invitedBy;
        public FIZZPUserRoom.FIZZUserRoomP[] usersInRoom;
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Field 5; 0 is the default and is not written.
         */
        public int errorCode;
        public String errorMsg;

        /**
         * Double-checked lazy creation under the library lock, so every caller gets one shared
         * empty array.
         */
        public static FIZZOnJoinRoomP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPOnJoinRoom.FIZZOnJoinRoomP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear so the repeated fields begin as empty arrays and errorMsg as an empty string
         * rather than null.
         */
        public FIZZOnJoinRoomP() {
            this.clear();
        }

        /**
         * Sets nested messages to null, arrays to shared empty arrays and scalars to defaults, and
         * marks the cached size stale with -1 so the next size query recomputes it.
         */
        public FIZZOnJoinRoomP clear() {
            this.room = null;
            this.invitedBy = null;
            this.usersInRoom = FIZZPUserRoom.FIZZUserRoomP.emptyArray();
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.errorCode = 0;
            this.errorMsg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in number order, omitting null messages, null entries inside arrays, a zero
         * errorCode and an empty errorMsg; computeSerializedSize must keep exactly the same rules.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            FIZZPUserRoom.FIZZUserRoomP element;
            FIZZPWarning.FIZZWarningP element3;
            if (this.room != null) {
                output.writeMessage(1, this.room);
            }

            if (this.invitedBy != null) {
                output.writeMessage(2, this.invitedBy);
            }

            if (this.usersInRoom != null && this.usersInRoom.length > 0) {
                for (i = 0; i < this.usersInRoom.length; ++i) {
                    element = this.usersInRoom[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            if (this.warning != null && this.warning.length > 0) {
                for (i = 0; i < this.warning.length; ++i) {
                    element3 = this.warning[i];
                    if (element3 != null) {
                        output.writeMessage(4, element3);
                    }
                }
            }

            if (this.errorCode != 0) {
                output.writeInt32(5, this.errorCode);
            }

            // errorMsg must be non-null here because equals is called on it.
            if (!this.errorMsg.equals("")) {
                output.writeString(6, this.errorMsg);
            }

            super.writeTo(output);
        }

        /**
         * Adds each written field's tag and payload size; for a message that means tag, length
         * varint and nested size, so a nested message that encodes to 200 bytes under tag 10 takes
         * 1 + 2 + 200 = 203 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            FIZZPUserRoom.FIZZUserRoomP element;
            FIZZPWarning.FIZZWarningP member;
            if (this.room != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.room);
            }

            if (this.invitedBy != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.invitedBy);
            }

            if (this.usersInRoom != null && this.usersInRoom.length > 0) {
                for (i = 0; i < this.usersInRoom.length; i++) {
                    element = this.usersInRoom[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            if (this.warning != null && this.warning.length > 0) {
                for (i = 0; i < this.warning.length; i++) {
                    member = this.warning[i];
                    if (member != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, member);
                    }
                }
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.errorMsg);
            }
            return size;
        }

        /**
         * Loops over tags until 0 marks the end of input; scalar fields take the last value read,
         * nested messages merge and repeated fields grow.
         */
        public FIZZOnJoinRoomP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i, lengthOfArray, code;
                FIZZPUserRoom.FIZZUserRoomP[] newArray2;
                FIZZPWarning.FIZZWarningP[] newArray3;
                switch (tag) {
                    case 0:
                        return this;
                    // Reuses an existing room instead of replacing it, so a second field-1 entry
                    // is merged into the first rather than discarding it.
                    case 10:
                        if (this.room == null) {
                            this.room = new FIZZPUserRoom.FIZZUserRoomP();
                        }
                        input.readMessage(this.room);
                        break;
                    case 18:
                        if (this.invitedBy == null) {
                            this.invitedBy = new FIZZPUserProfile.FIZZUserProfileP();
                        }
                        input.readMessage(this.invitedBy);
                        break;
                    case 26:
                        // Counts the back-to-back run of tag-26 entries and grows the array once;
                        // with none held and a run of 1, the loop body never runs and only the
                        // final read fills slot 0.
                        lengthOfArray = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.usersInRoom == null ? 0 : this.usersInRoom.length;
                        newArray2 = new FIZZPUserRoom.FIZZUserRoomP[lengthOfArray + i];
                        if (i != 0) {
                            System.arraycopy(this.usersInRoom, 0, newArray2, 0, i);
                        }

                        // readTag after every entry but the last consumes the repeated tag between
                        // entries; the last entry leaves the next tag for the outer loop.
                        for (; i < newArray2.length - 1; ++i) {
                            newArray2[i] = new FIZZPUserRoom.FIZZUserRoomP();
                            input.readMessage(newArray2[i]);
                            input.readTag();
                        }

                        newArray2[i] = new FIZZPUserRoom.FIZZUserRoomP();
                        input.readMessage(newArray2[i]);
                        this.usersInRoom = newArray2;
                        break;
                    case 34:
                        // Same run-based append for warnings under tag 34, field 4.
                        lengthOfArray = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        i = this.warning == null ? 0 : this.warning.length;
                        newArray3 = new FIZZPWarning.FIZZWarningP[lengthOfArray + i];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray3, 0, i);
                        }

                        for (; i < newArray3.length - 1; ++i) {
                            newArray3[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray3[i]);
                            input.readTag();
                        }

                        newArray3[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray3[i]);
                        this.warning = newArray3;
                        break;
                    // Tag 40 is field 5 as a varint, (5 << 3) | 0; continue returns to readTag
                    // just as break would.
                    case 40:
                        code = input.readInt32();
                        // Unknown error codes are ignored
                        switch (code) {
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
                                this.errorCode = code;
                                continue;
                            default:
                                continue;
                        }
                    // Tag 50 is field 6, length-delimited, (6 << 3) | 2.
                    case 50:
                        this.errorMsg = input.readString();
                        break;
                    // An unknown field is skipped when parseUnknownField returns true; a false
                    // result, as for an end-group tag, ends parsing here.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses the full byte array into a cleared instance, throwing
         * InvalidProtocolBufferNanoException on malformed data.
         */
        public static FIZZOnJoinRoomP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnJoinRoomP(), data);
        }

        /**
         * Reads from the stream's current position until mergeFrom stops.
         */
        public static FIZZOnJoinRoomP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPOnJoinRoom.FIZZOnJoinRoomP()).mergeFrom(input);
        }
    }
}
