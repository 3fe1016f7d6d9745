// Stand-in for UMP's OnConsentFormLoadSuccessListener: type only, for compiling.
package consent;

public interface FormShowListener {
    void onFormShow(ConsentForm form);
}
