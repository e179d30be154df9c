/*
 * Holds one protobuf-nano message and converts it to and from the wire format. The message has
 * repeated warning submessages (field 1), a nested profile submessage (2), a boolean flag (3), an
 * int32 error code (4) and two strings (5, 6). clear sets the defaults that both writeTo and
 * computeSerializedSize skip, so those two methods must agree on what gets written. mergeFrom
 * reads tags until the input ends: it appends warnings, merges into the nested profile and
 * overwrites the scalar fields. The parseFrom methods build a fresh instance and hand it to
 * mergeFrom.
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
 * Acts only as a namespace for the nested message class.
 */
public interface FIZZPOnUpdateProfile {
    final class FIZZOnUpdateProfileRequestP extends MessageNano {
        /**
         * Filled on the first call to emptyArray. Being volatile, a non-null value read without
         * the lock is a fully built array.
         */
        private static volatile FIZZOnUpdateProfileRequestP[] _emptyArray;
        public FIZZPWarning.FIZZWarningP[] warning;
        public FIZZPUserProfile.FIZZUserProfileP userProfile;
        public boolean status;
        public int errorCode;
        public String errorMsg;
        public String timestamp;

        /**
         * Hands every caller the same zero-length array. The inner null check under the shared
         * lock keeps two racing threads from each creating one.
         */
        public static FIZZOnUpdateProfileRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnUpdateProfileRequestP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZOnUpdateProfileRequestP() {
            this.clear();
        }

        /**
         * Sets userProfile to null, which writeTo treats as absent. The strings become empty
         * rather than null because writeTo and computeSerializedSize call equals on them. Returns
         * this for chaining.
         */
        public FIZZOnUpdateProfileRequestP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.userProfile = null;
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            this.timestamp = "";
            // The value -1 marks the cached size as unknown, so it is recomputed after the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order and omits defaults. Null entries inside
         * warning are skipped. The byte count here must match computeSerializedSize, since that
         * count becomes the length prefix whenever this message is nested.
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

            // The nested profile is written whenever it is set, even if all of its own fields are
            // defaults. A present but empty profile therefore still costs a tag and a zero length
            // byte.
            if (this.userProfile != null) {
                output.writeMessage(2, this.userProfile);
            }

            if (this.status) {
                output.writeBool(3, this.status);
            }

            if (this.errorCode != 0) {
                output.writeInt32(4, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(5, this.errorMsg);
            }

            if (!this.timestamp.equals("")) {
                output.writeString(6, this.timestamp);
            }

            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field and returns the exact number of bytes it would write.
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

            if (this.userProfile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userProfile);
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.status);
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.errorMsg);
            }

            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.timestamp);
            }

            return size;
        }

        /**
         * Tags combine the field number shifted left three bits with the wire type: 10 and 18 are
         * fields 1 and 2 length-delimited, 24 and 32 are fields 3 and 4 varint, and 42 and 50 are
         * fields 5 and 6 length-delimited. Tag 0 ends the loop at the end of the data.
         */
        public FIZZOnUpdateProfileRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        // Skips fields this class does not know. A false result means an end-group
                        // tag was met, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Counts the run of consecutive field-1 entries so the array is
                        // reallocated once per run. Example: 1 warning already held and a run of 2
                        // gives a length-3 array; index 0 is copied and indices 1 and 2 are read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }

                        // Inside the run, each entry but the last is followed by a tag 10 that is
                        // consumed here. The final entry leaves the next tag unread for the outer
                        // loop.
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
                    case 18:
                        // A second occurrence of field 2 merges into the existing profile instead
                        // of replacing it.
                        if (this.userProfile == null) {
                            this.userProfile = new FIZZPUserProfile.FIZZUserProfileP();
                        }

                        input.readMessage(this.userProfile);
                        break;
                    case 24:
                        this.status = input.readBool();
                        break;
                    case 32:
                        int value = input.readInt32();
                        // Stores the value only if it is in this fixed list. Other values are
                        // consumed from the input but discarded, so errorCode keeps what it held
                        // before.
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
                    case 42:
                        this.errorMsg = input.readString();
                        break;
                    // The final case needs no break; control leaves the switch and the loop reads
                    // the next tag.
                    case 50:
                        this.timestamp = input.readString();
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnUpdateProfileRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnUpdateProfileRequestP(), data);
        }

        /**
         * Uses a new instance so no earlier field values or appended warnings leak in.
         */
        public static FIZZOnUpdateProfileRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZOnUpdateProfileRequestP()).mergeFrom(input);
        }
    }
}
