package com.tellatro.elasticpostman.scraper.aggregators;

import java.util.Map;

import org.apache.camel.Exchange;
import org.apache.camel.processor.aggregate.AbstractListAggregationStrategy;

/**
 * Custom MapListAggregationStrategy that returns a List of Map objects
 */
public final class MapListAggregationStrategy extends AbstractListAggregationStrategy<Map> {

    @Override
    public Map getValue(Exchange exchange) {
        // Each exchange's body, converted to a Map, becomes one element of the aggregated list.
        return exchange.getIn().getBody(Map.class);
    }
}
