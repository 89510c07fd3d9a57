/*
 * Walks the samples of one media fragment and writes each sample's encryption data to a
 * SampleOutput. It tracks the sample index, the current run and the count within that run, and
 * derives per-sample flags. When encryption applies, it emits a signal byte, the IV and subsample
 * ranges ahead of the sample. reset must run before the first sample and clears all position
 * state, including the shared FragmentState. The encryption box comes from the fragment state when
 * set, else from the track's boxes selected by the sample description index.
 */
package unnamed;

public final class SampleWriter {
    public SampleDescription sampleDescriptionProvider;
    public final FragmentState sampleHolder;
    public int sampleIndex;
    public FragmentHeader fragmentHeader;
    public int runIndex;
    public int runSampleCount;
    public AdRequest currentSample;
    public final ParsableBuffer headerBuffer;
    public final ParsableBuffer subsampleBuffer;
    public final SampleOutput output;
    public final ParsableBuffer sampleBuffer;
    public AdRequest format;
    public int currentFlags;
    public boolean encrypted;

    public SampleWriter(SampleOutput output, FragmentHeader fragmentHeader, SampleDescription sampleDescriptionProvider, AdRequest initialSample) {
        this.output = output;
        this.fragmentHeader = fragmentHeader;
        this.sampleDescriptionProvider = sampleDescriptionProvider;
        this.currentSample = initialSample;

        sampleHolder = new FragmentState((byte) 0x1);

        subsampleBuffer = new ParsableBuffer();
        headerBuffer = new ParsableBuffer(1);
        sampleBuffer = new ParsableBuffer();

        // The initial sample becomes the format only when its MIME type is known; otherwise it is
        // passed straight to the output as its format.
        if (MimeTypeUtil.isKnown(initialSample.mimeType)) {
            format = initialSample;
        }

        this.fragmentHeader = fragmentHeader;
        this.sampleDescriptionProvider = sampleDescriptionProvider;
        if (this.format == null) {
            output.setFormat(this.currentSample);
        }
        // Starts every position counter at zero and clears the encryption state.
        reset();
    }

    public final void reset() {
        sampleHolder.count = 0;

        sampleHolder.baseTime = 0;
        sampleHolder.timeSet = false;
        sampleHolder.hasSubsampleEncryption = false;
        sampleHolder.loaded = false;
        FragmentState indexReader = sampleHolder;

        indexReader.encryptionBox = null;

        sampleIndex = 0;
        runIndex = 0;
        runSampleCount = 0;
        currentFlags = 0;
        encrypted = false;
    }

    /**
     * When encrypted, the flags come from the keyframe table; otherwise they come from the
     * header's per-sample flags. Bit 30 (1073741824) marks an active encryption box, so an
     * encrypted keyframe yields 1073741825.
     */
    public final int getSampleFlags() {
        int sampleFlags;
        if (!encrypted) {
            sampleFlags = fragmentHeader.sampleFlags[sampleIndex];
        } else {
            if (sampleHolder.keyframes[sampleIndex] == true) {
                sampleFlags = 1;
            } else {
                sampleFlags = 0;
            }
        }
        EncryptionBox currentEncryptionBox = getCurrentEncryptionBox();
        if (currentEncryptionBox != null) {
            sampleFlags |= 1073741824;
        }
        return sampleFlags;
    }

    /**
     * Unencrypted samples always return false. Encrypted ones return true while the run has
     * samples left. With runSampleCounts[0] = 3, three calls return true, true, false, and the
     * third moves runIndex to 1 and resets the count.
     */
    public final boolean moveToNextSample() {
        sampleIndex++;
        if (!encrypted) {
            return false;
        }
        int samplesInRun = ++runSampleCount;
        if (samplesInRun != sampleHolder.runSampleCounts[runIndex]) {
            return true;
        }
        runIndex++;
        runSampleCount = 0;
        return false;
    }

    /**
     * Returns the number of bytes written, or 0 with no active box. The first byte is the IV
     * length, with its high bit set when subsample data follows: an 8-byte IV without subsamples
     * or clear data writes 0x08 plus 8 bytes and returns 9.
     */
    public final int writeSampleData(int length, int clearDataLength) {
        EncryptionBox currentEncryptionBox = getCurrentEncryptionBox();
        if (currentEncryptionBox == null) {
            return 0;
        }

        ParsableBuffer data;
        int ivLength;
        // A nonzero ivSize means each sample's IV is read from the fragment's encryption data.
        // Otherwise the box's constant IV is wrapped in sampleBuffer and written instead.
        if (currentEncryptionBox.ivSize != 0) {
            data = (ParsableBuffer) sampleHolder.encryptionData;
            ivLength = currentEncryptionBox.ivSize;
        } else {
            byte[] ivData = currentEncryptionBox.defaultIv;
            String ignored = MediaUtil.platformName;
            ParsableBuffer localBuffer = sampleBuffer;
            ivLength = ivData.length;
            data = localBuffer;
            localBuffer.wrap(ivData.length, ivData);
        }

        int sampleIndex = this.sampleIndex;
        boolean subsamplePresent;
        if (sampleHolder.hasSubsampleEncryption && sampleHolder.subsampleEncryption[sampleIndex]) {
            subsamplePresent = true;
        } else {
            subsamplePresent = false;
        }

        // Subsample data follows when the sample has its own subsample entries or when clear bytes
        // must be declared.
        int rawContent = (subsamplePresent || clearDataLength != 0) ? 1 : 0;
        int isRaw = 1;
        byte[] headerBytes = headerBuffer.data;
        headerBytes[0] = (byte) (ivLength | (isRaw == rawContent ? 128 : 0));
        headerBuffer.setPosition(0);
        output.writeData(headerBuffer, 1, 1);
        output.writeData(data, ivLength, 1);

        if (rawContent == 0) {
            return ivLength + 1;
        }

        ParsableBuffer subsampleHeader;
        // With no subsample entries, one synthetic entry is written: count 1, the clear length in
        // byte 3 with byte 2 set to 0, then the length as a big-endian int. An 8-byte IV with
        // clearDataLength 5 returns 1 + 8 + 8 = 17.
        if (subsamplePresent == false) {
            subsampleHeader = subsampleBuffer;
            subsampleHeader.resize(8);
            byte[] headerBuffer = subsampleBuffer.data;
            headerBuffer[0] = (byte) (0);
            headerBuffer[1] = (byte) 1;
            headerBuffer[2] = (byte) (0);
            headerBuffer[3] = (byte) clearDataLength;
            headerBuffer[4] = (byte) ((length >> 24) & 0xFF);
            headerBuffer[5] = (byte) ((length >> 16) & 0xFF);
            headerBuffer[6] = (byte) ((length >> 8) & 0xFF);
            headerBuffer[7] = (byte) (length & 0xFF);
            output.writeData(subsampleBuffer, 8, 1);
            return ivLength + 1 + 8;
        }

        ParsableBuffer encryptionData = (ParsableBuffer) sampleHolder.encryptionData;
        // The count is peeked and the position moved back 2 bytes, so the copied block keeps its
        // count prefix; 2 entries give 2 + 2 * 6 = 14 bytes.
        int subsampleCount = encryptionData.readUnsignedShort();
        encryptionData.skipBytes(-2);
        int subsampleSize = 2 + subsampleCount * 6;
        if (clearDataLength != 0) {
            subsampleHeader = subsampleBuffer;
            subsampleHeader.resize(subsampleSize);
            byte[] headerBuffer = subsampleBuffer.data;
            encryptionData.readBytes(0, subsampleSize, headerBuffer);
            // The extra clear bytes are added to the first entry's big-endian clear count; for
            // example, 10 existing plus 5 gives 15.
            int i = ((headerBuffer[2] & 0xFF) << 8) | (headerBuffer[3] & 0xFF);
            int newClearDataSize = i + clearDataLength;
            headerBuffer[2] = (byte) ((newClearDataSize >> 8) & 0xFF);
            headerBuffer[3] = (byte) (newClearDataSize & 0xFF);
        } else
            subsampleHeader = encryptionData;

        // Without added clear bytes, the entries are written directly from the fragment's
        // encryption data.
        output.writeData(subsampleHeader, subsampleSize, 1);
        return ivLength + 1 + subsampleSize;
    }

    /**
     * Returns null unless the writer is encrypted and the chosen box says it is encrypted. A box
     * set on the fragment state overrides the track's box at the description's index.
     */
    public final EncryptionBox getCurrentEncryptionBox() {
        if (!encrypted)
            return null;

        int trackEncryptionBoxIndex;

        FragmentState sampleHolder = this.sampleHolder;
        SampleDescription description = (SampleDescription) sampleHolder.description;
        String ignored = MediaUtil.platformName;
        trackEncryptionBoxIndex = description.index;

        EncryptionBox encryptionBox = (EncryptionBox) sampleHolder.encryptionBox;
        if (encryptionBox == null) {
            EncryptionBox[] boxArr = fragmentHeader.track.encryptionBoxes;
            encryptionBox = null;
            if (boxArr != null) {
                encryptionBox = boxArr[trackEncryptionBoxIndex];
            }
        }
        if (encryptionBox == null || !encryptionBox.isEncrypted) {
            return null;
        }
        return encryptionBox;
    }
}
