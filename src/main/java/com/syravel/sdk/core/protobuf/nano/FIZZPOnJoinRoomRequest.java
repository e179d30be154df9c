/*
 * Holds one decoded message and converts it to and from the protobuf nano wire format. The message
 * has repeated warning and request sub-messages, a status flag, a timestamp string, an error code,
 * an error message and an integer source. The constructor calls clear, so a new instance starts
 * with every field at its default. writeTo and computeSerializedSize walk the fields in the same
 * order and skip the same default values, so the reported size matches the bytes written.
 * mergeFrom reads tags until the input ends, overwriting scalar fields and appending to the
 * arrays, and both parseFrom methods feed a fresh instance to it.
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

public interface FIZZPOnJoinRoomRequest {
    public final static class FIZZOnJoinRoomRequestP extends
            MessageNano {
        /**
         * Shared zero-length array, created on the first call to emptyArray; volatile so a thread
         * that sees it non-null also sees the finished array.
         */
        private static volatile FIZZOnJoinRoomRequestP[] _emptyArray;
        /**
         * Double-checked locking: the unlocked test avoids taking the shared InternalNano lock
         * once the array exists, and the second test under the lock stops two racing threads from
         * each creating one, so every caller gets the same instance.
         */
        public static FIZZOnJoinRoomRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnJoinRoomRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Null elements are skipped when writing and sizing, and mergeFrom appends newly
         * read elements after the existing ones instead of replacing the array.
         */
        public FIZZWarningP[] warning;

        /**
         * Field 2, handled exactly like warning.
         */
        public FIZZUserRoomP[] requests;

        /**
         * Field 3; false is the default and is never written.
         */
        public boolean status;

        /**
         * Field 4; must stay non-null because writeTo and computeSerializedSize call equals on it,
         * and an empty string counts as unset.
         */
        public String timestamp;

        /**
         * Field 5; mergeFrom stores only values from its fixed list of accepted codes.
         */
        public int errorCode;

        public String errorMsg;

        /**
         * Field 7; the initializer gives the same 0 that clear sets.
         */
        public int source = 0;

        public FIZZOnJoinRoomRequestP() {
            clear();
        }

        /**
         * Returns this so calls can be chained; the arrays go back to the shared empty instances,
         * so after clear nothing is written for fields 1 and 2.
         */
        public FIZZOnJoinRoomRequestP clear() {
            warning = FIZZWarningP.emptyArray();
            requests = FIZZUserRoomP.emptyArray();
            status = false;
            timestamp = "";
            errorCode = 0;
            errorMsg = "";

            source = 0;

            // -1 marks the cached size as unknown so the next size query recomputes it from the
            // reset fields rather than reusing a stale length.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null element becomes its own field-1 record, so an array of three warnings
            // with one null writes two records.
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
            // Default values are skipped here and in computeSerializedSize; a reader that finds no
            // record keeps its cleared default, so both sides agree on the value.
            if (this.status != false) {
                output.writeBool(3, this.status);
            }
            if (!this.timestamp.equals("")) {
                output.writeString(4, this.timestamp);
            }
            if (this.errorCode != 0) {
                output.writeInt32(5, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(6, this.errorMsg);
            }

            if (this.source != 0) {
                output.writeInt32(7, this.source);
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
            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.timestamp);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.errorMsg);
            }

            if (this.source != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.source);
            }

            return size;
        }

        @Override
        public FIZZOnJoinRoomRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException{
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                    {
                        // Counts how many field-1 records follow back to back, this one included,
                        // without consuming them, so the array is grown once per run.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZWarningP[] newArray = new FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Reads all but the last record of the run, consuming the tag in front of
                        // each next record; the last one is read after the loop so the tag after
                        // the run is left for the outer readTag. Example: 2 existing warnings and
                        // a run of 3 give a new array of 5; the loop fills slots 2 and 3, and slot
                        // 4 is filled below.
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
                        // Same run counting and appending as for warning, applied to field 2.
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
                    case 34:
                    {
                        this.timestamp = input.readString();
                        break;
                    }
                    case 40:
                    {
                        // Field 5 varint. A value outside the list hits default, whose continue
                        // restarts the outer while loop and skips the assignment, so errorCode
                        // keeps its previous value; for example 818 is dropped while 817 and 819
                        // are stored.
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

                    case 56:
                    {
                        this.source = input.readInt32();
                        break;
                    }

                    // Any other tag is skipped by the library; if that call returns false, parsing
                    // stops and the object is returned as filled so far.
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
         * Parses a whole byte array into a new instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnJoinRoomRequestP
                parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZOnJoinRoomRequestP(), data);
        }

        public static FIZZOnJoinRoomRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Starts from a cleared instance, so fields absent from the input keep their defaults.
            return new FIZZOnJoinRoomRequestP().mergeFrom(input);
        }
    }

}
