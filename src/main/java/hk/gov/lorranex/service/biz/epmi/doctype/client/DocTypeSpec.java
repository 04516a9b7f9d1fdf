package hk.gov.lorranex.service.biz.epmi.doctype.client;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

/**
* Client bundle to retrieve the document type property file.
* 
*/
interface DocTypeSpec extends ClientBundle {
	
	/**
	 * The file is compiled into the bundle, so changing it needs a rebuild.
	 */
	@Source("Property.conf")  
	TextResource property();
	
}
