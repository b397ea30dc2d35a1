select c.name as COLUMN_NAME
from sys.indexes i
	inner join sys.tables o on o.object_id = i.object_id
	inner join sys.schemas s on s.schema_id = o.schema_id
	inner join sys.index_columns ic on ic.object_id = i.object_id and ic.index_id = i.index_id
	inner join sys.columns c on c.object_id = ic.object_id and c.column_id = ic.column_id
where i.is_primary_key = 1
	and s.name = '${SCHEMA_NAME}'
	and o.name = '${TABLE_NAME}'
order by ic.key_ordinal
