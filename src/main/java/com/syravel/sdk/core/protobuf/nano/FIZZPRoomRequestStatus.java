/*
 * Carries a status flag, an error code, an error message and a nested FIZZPUserRoom.FIZZUserRoomP
 * in request, in nano protobuf form. writeTo and computeSerializedSize skip default-valued fields
 * and must agree with each other. mergeFrom reads the fields back, keeps only error codes from a
 * fixed list, and merges the nested message into any instance already present. The parseFrom
 * methods start from a cleared object and delegate to mergeFrom.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPRoomRequestStatus {
    public static final class FIZZRoomRequestStatusP extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray; it is created once under
         * InternalNano.LAZY_INIT_LOCK, with a second null check inside the lock.
         */
        private static volatile FIZZRoomRequestStatusP[] _emptyArray;
        public int errorCode;
        public String errorMsg;
        public FIZZPUserRoom.FIZZUserRoomP request;
        public boolean status;

        public FIZZRoomRequestStatusP() {
            clear();
        }

        public static FIZZRoomRequestStatusP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomRequestStatusP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZRoomRequestStatusP clear() {
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            // null means there is no nested message: writeTo and computeSerializedSize then leave
            // field 4 out entirely, and mergeFrom allocates one only when tag 34 appears.
            this.request = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status) {
                output.writeBool(1, this.status);
            }
            if (this.errorCode != 0) {
                // errorCode uses a signed int32 varint, so a negative code takes ten bytes on the
                // wire; computeInt32Size counts it the same way.
                output.writeInt32(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(3, this.errorMsg);
            }
            if (this.request != null) {
                // The nested message is written length-delimited, with its size prefix taken from
                // the nested object's own serialized size, so that object's writeTo and size
                // computation must match too.
                output.writeMessage(4, this.request);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.errorMsg);
            }
            // This adds the nested message's size, plus its tag and length prefix, only when
            // request is set, matching the null check in writeTo.
            return this.request != null ? size + CodedOutputByteBufferNano.computeMessageSize(4, this.request) : size;
        }

        @Override
        public FIZZRoomRequestStatusP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 signals the end of input and ends the loop.
                if (tag == 0) {
                    break;
                } else if (tag == 8) {
                    this.status = input.readBool();
                } else if (tag == 16) {
                    int value = input.readInt32();
                    // Unknown error codes are ignored
                    switch (value) {
                        // A listed value is stored, and continue moves on to the next tag. An
                        // unlisted value such as 818 falls out of the switch unassigned, so
                        // errorCode keeps its previous value (0 on a fresh instance), and the
                        // value is not kept as an unknown field.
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
                            continue;
                    }
                } else if (tag == 26) {
                    this.errorMsg = input.readString();
                } else if (tag == 34) {
                    // Reusing an existing instance means a second field-4 occurrence merges into
                    // the first rather than replacing it.
                    if (this.request == null) {
                        this.request = new FIZZPUserRoom.FIZZUserRoomP();
                    }
                    input.readMessage(this.request);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Wraps the bytes, parses them into a new cleared object, and reports truncated or
         * malformed input as InvalidProtocolBufferNanoException.
         */
        public static FIZZRoomRequestStatusP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZRoomRequestStatusP(), data);
        }

        /**
         * The stream is read until it ends or a group-end tag appears, so the caller must limit
         * the input to this message's bytes.
         */
        public static FIZZRoomRequestStatusP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomRequestStatusP().mergeFrom(input);
        }
    }
}
