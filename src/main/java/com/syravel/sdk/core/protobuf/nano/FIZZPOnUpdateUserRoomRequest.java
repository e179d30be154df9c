/*
 * Holds one protobuf-nano message and converts it to and from the wire format. The message has
 * repeated warning submessages (field 1), a boolean flag (2), a nested room submessage (3), two
 * strings (4, 5), an int32 error code (6) and another string (7). The constructor calls clear,
 * after which writeTo writes only the non-default fields and computeSerializedSize counts the same
 * bytes. mergeFrom reads tags until the data ends, appending warnings, merging into the nested
 * room object and overwriting the rest. Both parseFrom methods begin from a fresh instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Used only to group the nested message class.
 */
public interface FIZZPOnUpdateUserRoomRequest {
    final class FIZZOnUpdateUserRoomRequestP extends MessageNano {
        /**
         * Created on the first call to emptyArray. It is volatile so that an unlocked read of a
         * non-null value sees the complete array.
         */
        private static volatile FIZZOnUpdateUserRoomRequestP[] _emptyArray;
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        public FIZZPUserRoom.FIZZUserRoomP userInRoom;
        public String clientUpdatedTimestamp;
        public String timestamp;
        public int errorCode;
        public String errorMsg;

        /**
         * Returns one shared empty array to every caller. Repeating the null check inside the lock
         * prevents two threads that both saw null from each allocating an array.
         */
        public static FIZZOnUpdateUserRoomRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnUpdateUserRoomRequestP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZOnUpdateUserRoomRequestP() {
            this.clear();
        }

        /**
         * Puts every field back to the value writeTo skips, with userInRoom null and the three
         * strings empty. The strings must not be null because writeTo and computeSerializedSize
         * call equals on each of them. Returns this for chaining.
         */
        public FIZZOnUpdateUserRoomRequestP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.status = false;
            this.userInRoom = null;
            this.clientUpdatedTimestamp = "";
            this.timestamp = "";
            this.errorCode = 0;
            this.errorMsg = "";
            // The value -1 forces the serialized size to be recomputed on its next use.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, from the warnings at 1 to errorMsg at 7.
         * Defaults and null warning entries are left out. Whatever this writes must be counted
         * identically in computeSerializedSize, whose result is used as the length prefix when the
         * message is nested.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if (this.status) {
                output.writeBool(2, this.status);
            }

            // The nested room object is written whenever it is non-null, even if its own fields
            // are all defaults, costing at least a tag and a zero length byte.
            if (this.userInRoom != null) {
                output.writeMessage(3, this.userInRoom);
            }

            if (!this.clientUpdatedTimestamp.equals("")) {
                output.writeString(4, this.clientUpdatedTimestamp);
            }

            if (!this.timestamp.equals("")) {
                output.writeString(5, this.timestamp);
            }

            if (this.errorCode != 0) {
                output.writeInt32(6, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(7, this.errorMsg);
            }

            super.writeTo(output);
        }

        /**
         * Returns the exact byte count writeTo would produce, applying the same skip rules field
         * by field.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }

            if (this.userInRoom != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.userInRoom);
            }

            if (!this.clientUpdatedTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.clientUpdatedTimestamp);
            }

            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.timestamp);
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.errorMsg);
            }

            return size;
        }

        /**
         * Each tag is the field number times eight plus the wire type. For example, 26 = 3 × 8 + 2
         * is the nested room object, 48 = 6 × 8 + 0 is the varint error code, and 58 = 7 × 8 + 2
         * is errorMsg. A zero tag means the data has ended.
         */
        public FIZZOnUpdateUserRoomRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        // Skips unrecognized fields. A false result comes from an end-group tag
                        // and stops parsing this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Counts how many field-1 entries arrive back to back and grows the array
                        // once for all of them, keeping earlier entries in front. Example: with no
                        // warnings held and a run of 4, the array has length 4 and indices 0 to 3
                        // are read in order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }

                        // Consumes the repeated tag 10 between entries of the run. The last entry
                        // is read without touching the next tag, so the outer loop sees the field
                        // that follows.
                        while(i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    case 16:
                        this.status = input.readBool();
                        break;
                    case 26:
                        // When field 3 occurs more than once, later occurrences merge into the
                        // same object instead of replacing it.
                        if (this.userInRoom == null) {
                            this.userInRoom = new FIZZPUserRoom.FIZZUserRoomP();
                        }

                        input.readMessage(this.userInRoom);
                        break;
                    case 34:
                        this.clientUpdatedTimestamp = input.readString();
                        break;
                    case 42:
                        this.timestamp = input.readString();
                        break;
                    case 48:
                        int value = input.readInt32();
                        // Keeps the value only when it appears in this fixed list. Any other
                        // number is consumed from the input and discarded, and errorCode keeps its
                        // previous value.
                        switch(value) {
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
                            default:
                                break;
                        }
                        break;
                    // The last case needs no break; control leaves the switch and the loop
                    // continues with the next tag.
                    case 58:
                        this.errorMsg = input.readString();
                }
            }
        }

        /**
         * Parses a full byte array into a new instance. Malformed or truncated input raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnUpdateUserRoomRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnUpdateUserRoomRequestP(), data);
        }

        /**
         * Starts from a new instance so no earlier values or appended warnings carry over.
         */
        public static FIZZOnUpdateUserRoomRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZOnUpdateUserRoomRequestP()).mergeFrom(input);
        }
    }
}
