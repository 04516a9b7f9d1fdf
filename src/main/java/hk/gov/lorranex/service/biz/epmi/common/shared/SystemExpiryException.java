package hk.gov.lorranex.service.biz.epmi.common.shared;

/**
 * Checked exception thrown by checkSystemExpiry. Its message comes from the COMMON_MSG_1 system
 * message in the caller's language.
 */
public class SystemExpiryException extends Exception {

    /**
	 * Indicate PMI system is expired, it cannot be used anymore.
	 */
	private static final long serialVersionUID = 7764716316834498603L;

	public SystemExpiryException(){
		super();
	}
    
	public SystemExpiryException(String errMsg){
		super(errMsg);
	}
	
	public SystemExpiryException(String message, Throwable cause) {
		super(message, cause);
	}
}
