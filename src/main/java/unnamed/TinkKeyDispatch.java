/*
 * Implements many key-handling interfaces in one class whose only state is the byte tag, fixed at
 * construction. Each method switches on the tag to pick one behavior and sends every unlisted tag
 * to its default branch. Depending on method and tag, it builds an AEAD or an RSA-PSS signer,
 * parses parameter templates and serialized keys, serializes keys, reads measurement flags,
 * creates ciphers or releases objects. The branch depends only on the tag, so callers must use the
 * instance whose tag matches the work they want.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzige;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class TinkKeyDispatch implements KeyTypeManager, KeyCreator, ParamsParser, KeyFormatter, KeyDeserializer, ParamsSerializer, PrimitiveCreator, Sealable, Versioned, Recyclable {
    /**
     * Shared instances, one per tag value, that differ only in tag. A tag selects a branch only in
     * methods that list it. For example, VARIANT_15 builds an XChaCha AEAD in createPrimitive but
     * takes the default AES-CMAC branch in parseParameters.
     */
    public static final TinkKeyDispatch VARIANT_0 = new TinkKeyDispatch((byte) 0);
    public static final TinkKeyDispatch VARIANT_1 = new TinkKeyDispatch((byte) 1);
    public static final TinkKeyDispatch VARIANT_2 = new TinkKeyDispatch((byte) 2);
    public static final TinkKeyDispatch VARIANT_3 = new TinkKeyDispatch((byte) 3);
    public static final TinkKeyDispatch VARIANT_4 = new TinkKeyDispatch((byte) 4);
    public static final TinkKeyDispatch VARIANT_5 = new TinkKeyDispatch((byte) 5);
    public static final TinkKeyDispatch VARIANT_7 = new TinkKeyDispatch((byte) 7);
    public static final TinkKeyDispatch VARIANT_8 = new TinkKeyDispatch((byte) 8);
    public static final TinkKeyDispatch VARIANT_9 = new TinkKeyDispatch((byte) 9);
    public static final TinkKeyDispatch VARIANT_10 = new TinkKeyDispatch((byte) 10);
    public static final TinkKeyDispatch VARIANT_11 = new TinkKeyDispatch((byte) 11);
    public static final TinkKeyDispatch VARIANT_14 = new TinkKeyDispatch((byte) 14);
    public static final TinkKeyDispatch VARIANT_15 = new TinkKeyDispatch((byte) 15);
    public static final TinkKeyDispatch VARIANT_16 = new TinkKeyDispatch((byte) 16);
    public static final TinkKeyDispatch VARIANT_17 = new TinkKeyDispatch((byte) 17);
    public static final TinkKeyDispatch VARIANT_18 = new TinkKeyDispatch((byte) 18);
    public static final TinkKeyDispatch VARIANT_19 = new TinkKeyDispatch((byte) 19);
    public static final TinkKeyDispatch VARIANT_21 = new TinkKeyDispatch((byte) 21);
    public static final TinkKeyDispatch VARIANT_22 = new TinkKeyDispatch((byte) 22);
    public static final TinkKeyDispatch VARIANT_23 = new TinkKeyDispatch((byte) 23);
    /**
     * Selects the branch in every switch. It is final and the only field, so each instance is
     * immutable and can be reused across calls.
     */
    public final byte tag;

    // The argument is ignored; this instance always uses variant 12.
    public TinkKeyDispatch(int ignored) {
        this.tag = 12;
    }

    public TinkKeyDispatch(byte tag) {
        this.tag = tag;
    }

    /**
     * owner is not stored; only the tag is kept.
     */
    public TinkKeyDispatch(Object owner, byte tag) {
        this.tag = tag;
    }

    /**
     * Tag 15 turns an AEAD key into an XChaCha AEAD object. Every other tag casts key to
     * RsaPssPrivateKey and returns a signer, so any other key type throws ClassCastException
     * there.
     */
    @Override
    public final Object createPrimitive(ProtoKeyHolder key) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        switch (this.tag) {
            case 15:
                {
                    AeadKeyProto aeadKey = (AeadKeyProto) key;
                    FipsPolicy policy = XChaChaPrimitives.fipsPolicy;
                    try {
                        // The cipher is looked up once as a probe, and the catch covers a failed
                        // lookup. On success a second lookup supplies the cipher whose provider is
                        // handed to XChaChaJceAead together with the key and prefix bytes.
                        XChaChaCipherProvider.getCipher();
                    } catch (GeneralSecurityException ex) {
                        // no usable cipher: fall back to the in-process implementation
                        byte[] keyBytes = ((SecretBytes) aeadKey.keyBytes.value).toByteArray();
                        byte[] prefixBytes = aeadKey.outputPrefix.toByteArray();
                        return new XChaChaAead(keyBytes, prefixBytes, (byte) 3);
                    }
                    Cipher cipher = XChaChaCipherProvider.getCipher();
                    byte[] keyBytes = ((SecretBytes) aeadKey.keyBytes.value).toByteArray();
                    byte[] prefixBytes = aeadKey.outputPrefix.toByteArray();
                    Provider provider = cipher.getProvider();
                    return new XChaChaJceAead(keyBytes, prefixBytes, provider);
                }
            default:
                {
                    RsaPssPrivateKey privateKey = (RsaPssPrivateKey) key;
                    RsaPssSigner signer;
                    try {
                        // RsaPssSigner.create is tried first. Only a NoSuchProviderException leads
                        // to the manual construction below; any other exception it throws
                        // propagates.
                        signer = RsaPssSigner.create(privateKey);
                    } catch (NoSuchProviderException ex) {
                        // An RSA KeyFactory from the engine delegate turns the key's eight CRT
                        // components into an RSAPrivateCrtKey.
                        KeyFactory factory = (KeyFactory) CryptoEngines.keyFactory.delegate.getInstance("RSA");
                        RsaPssPublicKey publicKey = privateKey.publicKey;
                        RsaPssPublicKey publicKeyAgain = privateKey.publicKey;
                        BigInteger modulus = publicKey.modulus;
                        // params and hashParams read the same field of the public key. The public
                        // exponent comes from those parameters, not from a field of the public key
                        // itself.
                        RsaPssParams params = publicKeyAgain.params;
                        RsaPssParams hashParams = publicKeyAgain.params;
                        BigInteger publicExponent = params.publicExponent;
                        // Each secret component sits in a wrapper whose value field holds the
                        // BigInteger, hence the casts.
                        BigInteger privateExponent = (BigInteger) privateKey.privateExponent.value;
                        BigInteger primeP = (BigInteger) privateKey.primeP.value;
                        BigInteger primeQ = (BigInteger) privateKey.primeQ.value;
                        BigInteger primeExponentP = (BigInteger) privateKey.primeExponentP.value;
                        BigInteger primeExponentQ = (BigInteger) privateKey.primeExponentQ.value;
                        BigInteger crtCoefficient = (BigInteger) privateKey.crtCoefficient.value;
                        RSAPrivateCrtKey rsaKey = (RSAPrivateCrtKey) factory.generatePrivate(new RSAPrivateCrtKeySpec(modulus,
                                publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient));
                        AdLoader hashes = HashTypes.converter;
                        // The same converter maps both proto hash enums to DigestType values.
                        DigestType sigHash = (DigestType) hashes.lookup(hashParams.sigHash);
                        DigestType mgf1Hash = (DigestType) hashes.lookup(hashParams.mgf1Hash);
                        byte[] outputPrefix = publicKeyAgain.outputPrefix.toByteArray();
                        signer = new RsaPssSigner();
                        // Outside FIPS mode, the signer is filled only after the signature hash
                        // passes checkHash, the two hashes are equal, and the modulus size and
                        // public exponent pass their checks. The public key is derived from the
                        // private key's own modulus and exponent, so the pair stored on the signer
                        // matches.
                        if (!FipsMode.isEnabled()) {
                            RsaValidation.checkHash(sigHash);
                            if (sigHash.equals(mgf1Hash)) {
                                RsaValidation.checkModulusSize(rsaKey.getModulus().bitLength());
                                RsaValidation.checkPublicExponent(rsaKey.getPublicExponent());
                                KeyFactory publicFactory = (KeyFactory) CryptoEngines.keyFactory.delegate.getInstance("RSA");
                                BigInteger keyModulus = rsaKey.getModulus();
                                BigInteger keyPublicExponent = rsaKey.getPublicExponent();
                                RSAPublicKey rsaPublicKey = (RSAPublicKey) publicFactory.generatePublic(new RSAPublicKeySpec(keyModulus,
                                        keyPublicExponent));
                                signer.privateKey = rsaKey;
                                signer.publicKey = rsaPublicKey;
                                signer.sigHash = sigHash;
                                signer.mgf1Hash = mgf1Hash;
                                signer.outputPrefix = outputPrefix;
                                return signer;
                            }
                            ErrorReporter.report("sigHash and mgf1Hash must be the same");
                        } else {
                            ErrorReporter.report("Can not use RSA PSS in FIPS-mode, as BoringCrypto module is not available.");
                        }
                        // When the hashes differ or FIPS mode is on, the error is reported and
                        // signer is set to null, so if report returns, the method returns null
                        // rather than a signer.
                        signer = null;
                    }
                    return signer;
                }
        }
    }

    /**
     * Reports every class as unsupported, whatever cls is.
     */
    @Override
    public final boolean supportsClass(Class cls) {
        return false;
    }

    /**
     * Throws on every call, alongside supportsClass returning false for every class.
     */
    @Override
    public final PrimitiveFactory getPrimitiveFactory(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * Looks up a Cipher for the transformation s. With no provider, JCE searches the registered
     * providers; otherwise only the given provider is asked.
     */
    @Override
    public final Object getCipher(String s, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider == null) {
            return Cipher.getInstance(s);
        } else {
            return Cipher.getInstance(s, provider);
        }
    }

    /**
     * Turns a key template in adMetadata.payload into parameters: tag 14 for KMS AEAD, tag 16 for
     * AES-GCM, and every other tag for AES-CMAC. Each branch first compares the template's type
     * URL. A different URL goes to Logger2.log and the method then returns parameters, still null.
     * A value that fails to parse raises GeneralSecurityException.
     */
    @Override
    public final ParametersHolder parseParameters(AdMetadata adMetadata) throws GeneralSecurityException {
        byte kind = this.tag;
        ParametersHolder parameters = null;
        switch (kind) {
            case 14:
                {
                    SerializationBinding binding = KmsAeadProto.binding;
                    KeyData template = (KeyData) adMetadata.payload;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                        KmsAeadKeyFormat format;
                        try {
                            // the parser does not declare zzige
                            if (false) {
                                throw (zzige) null;
                            }
                            ByteString value = template.getValue();
                            ExtensionRegistryLite registry = ExtensionRegistryLite.defaultRegistry;
                            int runtimeVersion = ProtoRuntime.version;
                            format = KmsAeadKeyFormat.parseFrom(value, ExtensionRegistryLite.emptyRegistry);
                        } catch (zzige ex) {
                            throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", ex);
                        }
                        String keyUri = format.getKeyUri();
                        OutputPrefixHolder prefixType = (OutputPrefixHolder) adMetadata.prefix;
                        OutputPrefix outputPrefix;
                        // Only two prefix types are accepted: TINK maps to TINK and RAW to
                        // NO_PREFIX. Any other throws a GeneralSecurityException naming it.
                        if (prefixType == OutputPrefixHolder.TINK) {
                            outputPrefix = OutputPrefix.TINK;
                        } else {
                            if (prefixType != OutputPrefixHolder.RAW) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefixType.name));
                            }
                            outputPrefix = OutputPrefix.NO_PREFIX;
                        }
                        // These parameters carry only the key URI and the prefix choice.
                        parameters = new KmsAeadKeyParams(keyUri, outputPrefix);
                    } else {
                        Logger2.log("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: "
                                .concat(String.valueOf(template.getTypeUrl())));
                    }
                    return parameters;
                }
            case 16:
                {
                    SerializationBinding binding = AesGcmProto.binding;
                    KeyData template = (KeyData) adMetadata.payload;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        AesGcmKeyFormat format;
                        try {
                            // the parser does not declare zzige
                            if (false) {
                                throw (zzige) null;
                            }
                            ByteString value = template.getValue();
                            ExtensionRegistryLite registry = ExtensionRegistryLite.defaultRegistry;
                            int runtimeVersion = ProtoRuntime.version;
                            format = AesGcmKeyFormat.parseFrom(value, ExtensionRegistryLite.emptyRegistry);
                        } catch (zzige ex) {
                            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", ex);
                        }
                        // Only version 0 formats yield parameters; any other version is reported
                        // and parameters stays null. Key size comes from the format, the IV and
                        // tag sizes take the builder's defaults, and the variant follows the
                        // template's output prefix type.
                        if (format.getVersion() == 0) {
                            ParamsBuilder builder = new ParamsBuilder((byte) 11);
                            builder.setKeySize(format.getKeySize());
                            builder.useDefaultIvSize();
                            builder.useDefaultTagSize();
                            builder.variant = AesGcmProto.toVariant((OutputPrefixHolder) adMetadata.prefix);
                            parameters = builder.build();
                        } else {
                            ErrorReporter.report("Only version 0 parameters are accepted");
                        }
                    } else {
                        Logger2.log("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: "
                                .concat(String.valueOf(template.getTypeUrl())));
                    }
                    return parameters;
                }
            default:
                {
                    SerializationBinding binding = AesCmacProto.binding;
                    KeyData template = (KeyData) adMetadata.payload;
                    if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                        AesCmacKeyFormat format;
                        try {
                            // the parser does not declare zzige
                            if (false) {
                                throw (zzige) null;
                            }
                            ByteString value = template.getValue();
                            ExtensionRegistryLite registry = ExtensionRegistryLite.defaultRegistry;
                            int runtimeVersion = ProtoRuntime.version;
                            format = AesCmacKeyFormat.parseFrom(value, ExtensionRegistryLite.emptyRegistry);
                        } catch (zzige ex) {
                            throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", ex);
                        }
                        // Key size comes from the format and tag size from its nested params; the
                        // variant follows the template's output prefix type.
                        AesCmacParamsBuilder builder = new AesCmacParamsBuilder((byte) 24);
                        builder.setKeySize(format.getKeySize());
                        builder.setTagSize(format.getParams().getTagSize());
                        builder.variant = AesCmacProto.toVariant((OutputPrefixHolder) adMetadata.prefix);
                        parameters = builder.build();
                    } else {
                        Logger2.log("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: "
                                .concat(String.valueOf(template.getTypeUrl())));
                    }
                    return parameters;
                }
        }
    }

    /**
     * Parses a serialized key record: tag 18 reads an XChaCha20-Poly1305 key, and every other tag
     * reads an RSA SSA PKCS1 private key. A wrong type URL is logged and a parse failure is
     * reported, each leaving key null. A key or public key whose version is not 0 throws
     * GeneralSecurityException, which the catch does not cover.
     */
    @Override
    public final ProtoKeyHolder parseKey(SessionState gr) throws GeneralSecurityException {
        byte kind = this.tag;
        ProtoKeyHolder key = null;
        switch (kind) {
            case 18:
                {
                    SerializationBinding binding = ChaCha20Proto.binding;
                    if (((String) gr.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        try {
                            // the parser does not declare zzige
                            if (false) {
                                throw (zzige) null;
                            }
                            ByteString value = (ByteString) gr.value;
                            ExtensionRegistryLite registry = ExtensionRegistryLite.defaultRegistry;
                            int runtimeVersion = ProtoRuntime.version;
                            XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(value, ExtensionRegistryLite.emptyRegistry);
                            if (keyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // The variant comes from the record's output prefix type and the ID
                            // requirement is passed through. The key bytes are wrapped with
                            // SecretBytes.copyFrom before the key is built.
                            KeyVariant variant = ChaCha20Proto.toVariant((OutputPrefixHolder) gr.outputPrefixType);
                            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                            key = AeadKeyProto.create(variant, new ResponseHandler(SecretBytes.copyFrom(keyBytes), (byte) 18), (Integer) gr.idRequirement);
                        } catch (zzige ex) {
                            ErrorReporter.report("Parsing XChaCha20Poly1305Key failed");
                        }
                    } else {
                        Logger2.log("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                    }
                    return key;
                }
            default:
                {
                    SerializationBinding binding = RsaSsaPkcs1Proto.binding;
                    String s = (String) gr.typeUrl;
                    if (s.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")) {
                        try {
                            // the parser does not declare zzige
                            if (false) {
                                throw (zzige) null;
                            }
                            ByteString value = (ByteString) gr.value;
                            ExtensionRegistryLite registry = ExtensionRegistryLite.defaultRegistry;
                            int runtimeVersion = ProtoRuntime.version;
                            RsaSsaPkcs1PrivateKeyProto privateKeyProto = RsaSsaPkcs1PrivateKeyProto.parseFrom(value, ExtensionRegistryLite.emptyRegistry);
                            if (privateKeyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            RsaSsaPkcs1PublicKeyProto publicKeyProto = privateKeyProto.getPublicKey();
                            if (publicKeyProto.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            byte[] modulusBytes = publicKeyProto.getModulus().toByteArray();
                            // Modulus and exponent bytes are read as unsigned magnitudes because
                            // signum 1 ignores the top bit: bytes 0x00 0xFF and bytes 0xFF both
                            // give 255. The modulus bit length becomes the modulus size, for
                            // example 2048 for a 256-byte modulus whose top bit is set.
                            BigInteger bigInteger = new BigInteger(1, modulusBytes);
                            int bitLength = bigInteger.bitLength();
                            byte[] exponentBytes = publicKeyProto.getPublicExponent().toByteArray();
                            BigInteger bigInteger2 = new BigInteger(1, exponentBytes);
                            BigInteger defaultExponent = RsaPublicParams.defaultPublicExponent;
                            RsaParamsBuilder paramsBuilder = new RsaParamsBuilder();
                            paramsBuilder.hashType = (RsaHashType) RsaSsaPkcs1Proto.hashTypes.fromProto(publicKeyProto.getParams().getHashType());
                            paramsBuilder.publicExponent = bigInteger2;
                            paramsBuilder.setModulusSize(bitLength);
                            paramsBuilder.variant = RsaSsaPkcs1Proto.toVariant((OutputPrefixHolder) gr.outputPrefixType);
                            RsaPublicParams params = paramsBuilder.build();
                            // The public key combines the built parameters, the modulus and the
                            // record's ID requirement, and becomes the public half given to the
                            // private key builder.
                            AdMetadata publicKeyBuilder = new AdMetadata((byte) 26);
                            publicKeyBuilder.params = params;
                            publicKeyBuilder.payload = bigInteger;
                            publicKeyBuilder.prefix = (Integer) gr.idRequirement;
                            RsaSsaPkcsParams publicKey = publicKeyBuilder.buildKey();
                            RsaSsaPkcs1PrivateKeyBuilder h = new RsaSsaPkcs1PrivateKeyBuilder();
                            h.publicKey = publicKey;
                            // Each of the six private CRT values is converted by
                            // toSecretBigInteger before being set, after which build assembles the
                            // private key.
                            VariantHolderCopy primeP = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getPrimeP());
                            VariantHolderCopy primeQ = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getPrimeQ());
                            h.primeP = primeP;
                            h.primeQ = primeQ;
                            h.privateExponent = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getPrivateExponent());
                            VariantHolderCopy primeExponentP = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getPrimeExponentP());
                            VariantHolderCopy primeExponentQ = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getPrimeExponentQ());
                            h.primeExponentP = primeExponentP;
                            h.primeExponentQ = primeExponentQ;
                            h.crtCoefficient = RsaSsaPkcs1Proto.toSecretBigInteger(privateKeyProto.getCrtCoefficient());
                            key = h.build();
                        } catch (zzige | IllegalArgumentException ex) {
                            ErrorReporter.report("Parsing RsaSsaPkcs1PrivateKey failed");
                        }
                    } else {
                        Logger2.log("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePrivateKey: "
                                .concat(String.valueOf(s)));
                    }
                    return key;
                }
        }
    }

    @Override
    public final Object getPrimitive(AdLoader hc, Class cls) throws GeneralSecurityException {
        if (cls == AeadPrimitiveType.class) {
            return cls.cast(PrimitiveSet.wrap(hc, AeadConfig.primitiveWrapper));
        }
        ErrorReporter.report("AeadConfigurationV1 can only create AEADs");
        return null;
    }

    /**
     * Reads one measurement flag picked by the tag and returns it boxed. It returns a Long for
     * tags 1, 2, 4, 8 and 9, a String for 7 and 10, a Double for 5, and a Boolean for every other
     * tag. Each branch casts the flag's value, so a value of another type raises
     * ClassCastException.
     */
    @Override
    public final Object readFlagValue() {
        switch (this.tag) {
            case 1:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    // The registry is asked for the flag on every call, and get reads its value.
                    return (Long) MeasurementFlagRegistry.registry.longFlag(84, 3600000L, "measurement.upload.window_interval").get();
                }
            case 2:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    return (Long) MeasurementFlagRegistry.registry.longFlag(58, 86400000L, "measurement.upload.stale_data_deletion_interval").get();
                }
            case 4:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    return (Long) MeasurementFlagRegistry.registry.longFlag(37, 1000L, "measurement.service_client.reconnect_millis").get();
                }
            case 5:
                {
                    List list = MeasurementFlags.all;
                    TestFlagsProvider.supplier.get();
                    FlagHolder flagHolder = TestFlags.holder;
                    AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) flagHolder.cache;
                    FlagCache flagCache = (FlagCache) atomicReferenceArray.get(2);
                    if (flagCache == null) {
                        // create the flag lazily; another thread may publish it first
                        Supplier supplier = (Supplier) ((FlagSource) flagHolder.source).store;
                        flagCache = new DoubleFlag("measurement.test.double_flag", supplier);
                        // compareAndSet succeeds only while slot 2 is still null. The loop retries
                        // only while the slot stays null; once another thread's instance is there,
                        // the loop falls through to read that instance, so one DoubleFlag ends up
                        // shared by all callers.
                        do {
                            if (atomicReferenceArray.compareAndSet(2, null, flagCache)) {
                                return (Double) flagCache.get();
                            }
                        } while (atomicReferenceArray.get(2) == null);
                        flagCache = (FlagCache) atomicReferenceArray.get(2);
                        // getClass acts as a null check on the instance read back.
                        flagCache.getClass();
                    }
                    return (Double) flagCache.get();
                }
            case 7:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    return (String) MeasurementFlagRegistry.registry.stringFlag(63, "measurement.rb.attribution.uri_path",
                            "privacy-sandbox/register-app-conversion").get();
                }
            case 8:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    return (Long) MeasurementFlagRegistry.registry.longFlag(62, 864000000L, "measurement.rb.attribution.max_queue_time").get();
                }
            case 9:
                {
                    List list = MeasurementFlags.all;
                    MeasurementFlagsProvider.supplier.get();
                    return (Long) MeasurementFlagRegistry.registry.longFlag(11, 3600000L, "").get();
                }
            case 10:
                {
                    List list = MeasurementFlags.all;
                    // The lazy holder value is read and cast, then the string comes from the
                    // class's static flag.
                    StringFlagsHolder stringFlagsHolder = (StringFlagsHolder) StringFlagsHolderSource.holder.lazy.value;
                    return (String) StringFlagsHolder.flag.get();
                }
            default:
                {
                    List list = MeasurementFlags.all;
                    // Every tag not listed above, including 0 and 3, lands here and reads the
                    // Boolean flag.
                    BooleanFlagsHolder booleanFlagsHolder = (BooleanFlagsHolder) BooleanFlagsSource.holder.lazy.value;
                    return (Boolean) BooleanFlagsHolder.flag.get();
                }
        }
    }

    /**
     * Tag 17 serializes a ChaCha20-Poly1305 key as symmetric material, and every other tag
     * serializes an Ed25519 public key as asymmetric public material. Each record carries the type
     * URL, the serialized proto bytes, an output prefix type derived from the key's variant, and
     * the key's ID requirement.
     */
    @Override
    public final SessionState serializeKey(ProtoKeyHolder jd) throws GeneralSecurityException {
        switch (this.tag) {
            case 17:
                {
                    ChaCha20Key chaCha20Key = (ChaCha20Key) jd;
                    SerializationBinding binding = ChaCha20KeyProto.binding;
                    MessageBuilder builder = ChaCha20KeyBuilder.newBuilder();
                    byte[] keyBytes = ((SecretBytes) chaCha20Key.keyBytes.value).toByteArray();
                    ByteStringCopy keyValue = ByteString.copyFrom(0, keyBytes.length, keyBytes);
                    // copyOnWrite must run before the field is set, so that the builder mutates
                    // its own copy rather than a message that may already be shared.
                    builder.copyOnWrite();
                    ((ChaCha20KeyBuilder) builder.instance).setKeyValue(keyValue);
                    return SessionState.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((ChaCha20KeyBuilder) builder.build()).toByteString(),
                            KeyMaterialType.SYMMETRIC, ChaCha20KeyProto.toPrefixType(chaCha20Key.params.variant), chaCha20Key.idRequirement);
                }
            default:
                {
                    Ed25519PublicKey ed25519PublicKey = (Ed25519PublicKey) jd;
                    return SessionState.create("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", Ed25519Proto.toProto(ed25519PublicKey).toByteString(), KeyMaterialType.ASYMMETRIC_PUBLIC,
                            Ed25519Proto.toPrefixType(ed25519PublicKey.params.variant), ed25519PublicKey.idRequirement);
                }
        }
    }

    @Override
    public final void recycle(Object o) {
        switch (this.tag) {
            case 0:
                ((Releasable) o).release();
                return;
            case 26:
                ((Finishable) o).finish();
                return;
            case 28:
                {
                    Recycled recycled = (Recycled) o;
                    return;
                }
            default:
                {
                    Recycled recycled = (Recycled) o;
                    return;
                }
        }
    }
}
