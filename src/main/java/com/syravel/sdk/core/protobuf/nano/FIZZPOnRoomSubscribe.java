/*
 * Holds one protobuf-nano message and converts it to and from the protobuf wire format. The
 * message has repeated warning submessages (field 1), an int32 error code (2), a boolean flag (3),
 * two strings (4, 5) and a repeated string list (6). The constructor calls clear to set every
 * field to its default, and writeTo emits only the fields that differ from those defaults.
 * computeSerializedSize counts the same bytes by the same rules, and mergeFrom reads tags until
 * the input ends, appending to the arrays and overwriting the scalars. Both parseFrom methods
 * start from a fresh instance, so earlier state only carries over when mergeFrom is called
 * directly on an existing object.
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
 * Serves only as a namespace for the nested message class and declares no methods of its own.
 */
public interface FIZZPOnRoomSubscribe {
    final class FIZZOnRoomSubscribeP extends MessageNano {
        /**
         * Created on the first call to emptyArray. It is volatile so that a thread that sees it as
         * non-null also sees the fully built array.
         */
        private static volatile FIZZOnRoomSubscribeP[] _emptyArray;
        public FIZZPWarning.FIZZWarningP[] warning;
        public int errorCode;
        public boolean status;
        public String errorMsg;
        public String roomId;
        public String[] roomIds;

        /**
         * Returns one shared zero-length array to every caller, so code that needs an empty list
         * of these messages does not allocate a new one each time. The second null check inside
         * the lock stops two threads that both saw null from each creating an array.
         */
        public static FIZZOnRoomSubscribeP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnRoomSubscribeP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZOnRoomSubscribeP() {
            this.clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent, so a cleared message
         * writes no bytes for its own fields. The strings become empty rather than null because
         * writeTo and computeSerializedSize call equals on errorMsg and roomId. Returns this for
         * chaining.
         */
        public FIZZOnRoomSubscribeP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.errorCode = 0;
            this.status = false;
            this.errorMsg = "";
            this.roomId = "";
            this.roomIds = WireFormatNano.EMPTY_STRING_ARRAY;
            // The value -1 marks the size as not yet computed, so the next size query recomputes
            // it instead of reusing a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field-number order and skips defaults: a zero errorCode,
         * a false status, empty strings and empty arrays. Null entries inside warning or roomIds
         * are skipped, so they disappear instead of failing. Any change here must be mirrored in
         * computeSerializedSize, because writeMessage uses that count as the length prefix when
         * this message is nested.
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

            if (this.errorCode != 0) {
                output.writeInt32(2, this.errorCode);
            }

            if (this.status) {
                output.writeBool(3, this.status);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }

            if (!this.roomId.equals("")) {
                output.writeString(5, this.roomId);
            }

            if (this.roomIds != null && this.roomIds.length > 0) {
                for(i = 0; i < this.roomIds.length; ++i) {
                    String element = this.roomIds[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Returns the exact byte count that writeTo would produce, using the same skip rules.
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

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.status);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.roomId);
            }

            // The string bodies and their length prefixes are summed first. One byte per non-null
            // element is then added for the tag, since field 6 with the length-delimited wire type
            // encodes as the single byte 50. Example: roomIds {"a", "bc"} gives dataSize 2 + 3 = 5
            // and dataCount 2, adding 7 bytes.
            if (this.roomIds != null && this.roomIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;

                for(i = 0; i < this.roomIds.length; ++i) {
                    String element = this.roomIds[i];
                    if (element != null) {
                        ++dataCount;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                size += dataSize;
                size += 1 * dataCount;
            }

            return size;
        }

        /**
         * Each tag is the field number shifted left three bits plus the wire type, so 10 is field
         * 1 length-delimited, 16 is field 2 varint, 24 is field 3 varint, and 34, 42 and 50 are
         * fields 4 to 6 length-delimited. Tag 0 marks the end of the data. Scalar fields keep the
         * last value seen, while arrays are appended to whatever the object already holds.
         */
        public FIZZOnRoomSubscribeP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        // Unrecognized fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends parsing of this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Counts how many field-1 entries follow back to back, starting with the
                        // current one, so the array grows only once for the whole run. Example:
                        // with 2 warnings already held and a run of 3, newArray has length 5;
                        // entries 0 and 1 are copied over and indices 2 to 4 are filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }

                        // Every entry except the last is followed by another tag 10 from the same
                        // run, which readTag consumes here. The last entry is read without
                        // consuming the next tag, so the outer loop's readTag sees whatever field
                        // follows the run.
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
                        int value = input.readInt32();
                        // Only values in this fixed list are stored. Any other number is still
                        // read off the wire but then dropped, so errorCode keeps its previous
                        // value. Accepting a new code requires a new case here.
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
                                // Accepted codes fall through to the default branch, which only
                                // leaves the inner switch.
                                this.errorCode = value;
                            default:
                                break;
                        }
                        break;
                    case 24:
                        this.status = input.readBool();
                        break;
                    case 34:
                        this.errorMsg = input.readString();
                        break;
                    case 42:
                        this.roomId = input.readString();
                        break;
                    case 50:
                        // Grows the string array the same way as the warning case: it counts the
                        // run of consecutive tag-50 strings, appends them after the existing ids,
                        // and reads the last one without consuming the tag that follows.
                        int arrayLength1 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i1 = this.roomIds == null ? 0 : this.roomIds.length;
                        String[] newArray1 = new String[arrayLength1 + i1];
                        if (i1 != 0) {
                            System.arraycopy(this.roomIds, 0, newArray1, 0, i1);
                        }

                        while(i1 < newArray1.length - 1) {
                            newArray1[i1] = input.readString();
                            input.readTag();
                            ++i1;
                        }

                        newArray1[i1] = input.readString();
                        // As the last case it needs no break; control leaves the switch and the
                        // loop reads the next tag.
                        this.roomIds = newArray1;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static FIZZOnRoomSubscribeP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnRoomSubscribeP(), data);
        }

        /**
         * Starts from a fresh instance so nothing from an earlier message carries over. Reading
         * stops wherever mergeFrom returns.
         */
        public static FIZZOnRoomSubscribeP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZOnRoomSubscribeP()).mergeFrom(input);
        }
    }
}
