/*
 * Server-side validator that pairs the shared validation logic with the file-loaded property
 * model.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.server;

import hk.gov.lorranex.service.biz.epmi.doctype.shared.DocTypeValidator;

public class ServerDocTypeValidator extends DocTypeValidator {
	public ServerDocTypeValidator(){
		super(new FileDocTypeValidatorModel());
	}
}
