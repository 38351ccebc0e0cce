/*
 * Turns a DOM element body into the string value of its href attribute.
 */
package com.tellatro.elasticpostman.scraper.processors;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.w3c.dom.Element;

/**
 * Grabs the href attribute from a w3c element
 */
public class ElementAttributeHrefProcessor implements Processor {

    public void process(Exchange exchange) throws Exception {
        Element body = exchange.getIn().getMandatoryBody(Element.class);

        // DOM yields an empty string, not null, when the attribute is absent.
        exchange.getIn().setBody(body.getAttribute("href"));
    }

}
