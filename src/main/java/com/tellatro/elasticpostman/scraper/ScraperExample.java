/*
 * Scrapes the links from the tables of an HTML file named on the command line and prints one per
 * line. A Camel route parses the page, splits the table HTML on anchors by XPath, and reduces each
 * anchor to a header map. The aggregation strategy collects those maps into the returned list.
 */
package com.tellatro.elasticpostman.scraper;

import java.io.File;
import java.util.List;

import org.apache.camel.Exchange;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.impl.DefaultCamelContext;

import com.tellatro.elasticpostman.scraper.aggregators.MapListAggregationStrategy;
import com.tellatro.elasticpostman.scraper.processors.*;

/**
 * Prints a Map a table link of the HTML page named by the first argument
 */
public class ScraperExample {

    public static void main(String[] args) throws Exception {
        DefaultCamelContext context = new DefaultCamelContext();
        context.addRoutes(new RouteBuilder() {
            public void configure() {
                // Re-wrapping the table contents in one table element gives the XPath split a
                // single root, and each href becomes the HTTP URI header before the other headers
                // are pruned.
                from("direct:scrape")
                    .process(new JSoupParserProcessor())
                    .process(new JSoupBodySelectorProcessor())
                    .setBody(simple("<table>${exchangeProperty.ArchiveHtmlTable}</table>"))
                    .split(xpath("//a"), new MapListAggregationStrategy())
                        .process(new ElementAttributeHrefProcessor())
                        .setHeader(Exchange.HTTP_URI, body())
                        .process(new RemoveAllHeadersExceptCamelHttpUriProcessor())
                        .setBody(simple("${headers}"))
                    .end();
            }
        });
        context.start();
        // A missing argument fails here.
        File page = new File(args[0]);
        for (Object link : context.createProducerTemplate()
                .requestBodyAndHeader("direct:scrape", page, Exchange.FILE_NAME, page.getName(), List.class)) {
            System.out.println(link);
        }
        context.stop();
    }
}
