/*
 * Defines a protobuf-nano message holding ten string fields of a user profile, encoded under field
 * numbers 1 to 8, 10 and 12. Every field defaults to the empty string, and only non-empty strings
 * are written. computeSerializedSize mirrors writeTo so that the library's size-then-write cycle
 * agrees. mergeFrom reads tags until end of input and lets a later value for the same field
 * overwrite an earlier one. The static parseFrom methods wrap construction and merging.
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
 * Acts only as a namespace for the nested message class; it declares no members of its own.
 */
public interface FIZZPFizzProfile {
    final class FIZZFizzProfileP
            extends MessageNano {
        /**
         * Zero-length array shared by all callers of emptyArray. It is volatile so that the
         * unlocked null test in emptyArray sees a fully published array.
         */
        private static volatile FIZZFizzProfileP[] _emptyArray;
        public String deviceId;
        public String dateOfBirth;
        public String email;
        public String firstName;
        public String gender;
        public String id;
        public String language;
        public String lastName;
        public String password;
        public String updated;

        /**
         * Double-checked locking on the library's shared lazy-init lock. Once the array is set it
         * is never replaced, so every call after the first returns the same zero-length instance.
         */
        public static FIZZFizzProfileP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFizzProfileP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear so every string starts as empty rather than null. writeTo and
         * computeSerializedSize call equals on each field and would throw NullPointerException on
         * a null.
         */
        public FIZZFizzProfileP() {
            this.clear();
        }

        /**
         * Resets all fields to their defaults and sets cachedSize to -1, so the library recomputes
         * the size instead of reusing one taken before the reset. Returns this so calls can be
         * chained.
         */
        public FIZZFizzProfileP clear() {
            this.id = "";
            this.updated = "";
            this.firstName = "";
            this.lastName = "";
            this.email = "";
            this.language = "";
            this.gender = "";
            this.dateOfBirth = "";
            this.password = "";
            this.deviceId= "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.updated.equals("")) {
                output.writeString(2, this.updated);
            }
            if (!this.firstName.equals("")) {
                output.writeString(3, this.firstName);
            }
            if (!this.lastName.equals("")) {
                output.writeString(4, this.lastName);
            }
            if (!this.email.equals("")) {
                output.writeString(5, this.email);
            }
            if (!this.language.equals("")) {
                output.writeString(6, this.language);
            }
            if (!this.gender.equals("")) {
                output.writeString(7, this.gender);
            }
            if (!this.dateOfBirth.equals("")) {
                output.writeString(8, this.dateOfBirth);
            }
            if (!this.password.equals("")) {
                output.writeString(10, this.password);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(12, this.deviceId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.updated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.updated);
            }
            if (!this.firstName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.firstName);
            }
            if (!this.lastName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.lastName);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.email);
            }
            if (!this.language.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.language);
            }
            if (!this.gender.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.gender);
            }
            if (!this.dateOfBirth.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.dateOfBirth);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.password);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.deviceId);
            }
            return size;
        }

        @Override
        public FIZZFizzProfileP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10: {
                        this.id = input.readString();
                        continue;
                    }
                    case 18: {
                        this.updated = input.readString();
                        continue;
                    }
                    case 26: {
                        this.firstName = input.readString();
                        continue;
                    }
                    case 34: {
                        this.lastName = input.readString();
                        continue;
                    }
                    case 42: {
                        this.email = input.readString();
                        continue;
                    }
                    case 50: {
                        this.language = input.readString();
                        continue;
                    }
                    case 58: {
                        this.gender = input.readString();
                        continue;
                    }
                    case 66: {
                        this.dateOfBirth = input.readString();
                        continue;
                    }
                    case 82: {
                        this.password = input.readString();
                        continue;
                    }
                    case 98: {
                        this.deviceId = input.readString();
                        continue;
                    }
                }
                if (WireFormatNano.parseUnknownField(input, tag)) continue;
                break;
            }
            return this;
        }

        public static FIZZFizzProfileP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a fresh instance and fills it from the whole array. Malformed bytes surface
            // as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZFizzProfileP(), data);
        }

        public static FIZZFizzProfileP parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position until tag 0 or a stop reported by
            // parseUnknownField, so any length limit is up to the caller.
            return new FIZZFizzProfileP().mergeFrom(input);
        }
    }

}
