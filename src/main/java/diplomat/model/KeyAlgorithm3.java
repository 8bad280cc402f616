package diplomat.model;

/** KeyAlgorithm3 defines the algorithms that allow a key pair to be used
    for signing, for encryption, or both. */
public enum KeyAlgorithm3
{
   /** The Digital Signature Standard algorithm (signing only). */
   DSA( "DSA (Digital Signature Standard)", SigningMode.SIGN_ONLY,
            KeyAlgorithm2.DSA ),

   /** The Elgamal algorithm (encryption only). */
   ELGAMAL_ENCRYPT( "Elgamal (Encrypt only)", SigningMode.ENCRYPT_ONLY,
                       KeyAlgorithm2.DSA ),

   /** The Elgamal algorithm (signing and general-purpose encryption). */
   ELGAMAL_GENERAL( "Elgamal (Encrypt or sign)",
                       SigningMode.ENCRYPT_AND_SIGN, KeyAlgorithm2.DSA ),

   /** The RSA algorithm (encryption only). */
   RSA_ENCRYPT( "RSA (Encrypt only)", SigningMode.ENCRYPT_ONLY,
                   KeyAlgorithm2.RSA ),

   /** The RSA algorithm (signing and general-purpose encryption). */
   RSA_GENERAL( "RSA (Encrypt or sign)", SigningMode.ENCRYPT_AND_SIGN,
                   KeyAlgorithm2.RSA ),

   /** The RSA algorithm (signing only). */
   RSA_SIGN( "RSA (Sign only)", SigningMode.SIGN_ONLY, KeyAlgorithm2.RSA );


   /** Private constant that identifies all enumerated values. */
   private static final KeyAlgorithm3[] ALL_VALUES
      = { DSA, ELGAMAL_ENCRYPT, ELGAMAL_GENERAL, RSA_ENCRYPT, RSA_GENERAL,
             RSA_SIGN };


   /** Private field that holds the textual representation of this
       enumeration instance. */
   private String label;

   /** Private field that holds the usage for this algorithm. */
   private SigningMode usage;

   /** Private field that holds the underlying key type for this algorithm. */
   private KeyAlgorithm2 keyType;


   /** Sole constructor.
       @param label The textual representation of this enumeration instance.
       @param usage The usage for this algorithm.
       @param keyType The underlying key type for this algorithm. */
   KeyAlgorithm3( String label, SigningMode usage, KeyAlgorithm2 keyType )
   {
      // Each constant pairs a usage with a key type: DSA and both Elgamal entries report
      // KeyAlgorithm2.DSA, and the three RSA entries report KeyAlgorithm2.RSA.
      this.label = label;
      this.usage = usage;
      this.keyType = keyType;
   }


   /** Returns the usage for this algorithm.
       @return The usage for this algorithm. */
   public SigningMode getUsage()
   {
      // Several constants share a usage, so the usage alone does not identify the algorithm; for
      // example RSA_SIGN and DSA are both SIGN_ONLY.
      return usage;
   }


   /** Returns the underlying key type for this algorithm.
       @return The underlying key type for this algorithm. */
   public KeyAlgorithm2 getKeyType()
   {
      return keyType;
   }


   /** Returns the textual representation of this enumeration instance.
       @return The textual representation. */
   public String toString()
   {
      // This returns the display label rather than the constant name, so text such as "RSA (Sign
      // only)" cannot be passed back to valueOf.
      return label;
   }
}
