/*
 * Client-side validator that pairs the shared validation logic with the bundled-text property
 * model.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.client;

import hk.gov.lorranex.service.biz.epmi.doctype.shared.DocTypeValidator;

public class ClientDocTypeValidator extends DocTypeValidator {
	public ClientDocTypeValidator(){
		super(new TextDocTypeValidatorModel());
	}
}
