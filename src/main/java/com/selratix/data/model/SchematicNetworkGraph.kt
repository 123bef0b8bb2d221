/*
 * Groups node and edge lists into one immutable graph value. Edges refer to stops by id, while
 * nodes hold the stop entities themselves.
 */
package com.selratix.data.model

data class SchematicNetworkGraph(
    val nodes: List<SchematicHubNode>,
    val edges: List<SchematicEdge>
)
